/*
 * Serves configuration for its channel, forcing boolean key 18007 to true and leaving every other
 * key to the DefaultAutoCarImpl value.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010305001")
public class WoTeWoDeInteractionImpl extends DefaultAutoCarImpl {
    public WoTeWoDeInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type){
        switch (type) {
            case 18007:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
