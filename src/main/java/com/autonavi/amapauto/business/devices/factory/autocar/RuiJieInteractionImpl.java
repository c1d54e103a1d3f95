/*
 * Serves configuration for its channel. Boolean key 12064 is false and key 18035 is true; every
 * other key falls back to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001307")
public class RuiJieInteractionImpl extends DefaultAutoCarImpl {
    public RuiJieInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12064:
                return false;
            case 18035:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
