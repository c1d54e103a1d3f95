/*
 * Serves configuration for its channel, forcing boolean key 15134 to true and leaving every other
 * key to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001119")
public class JiDouInteractionImpl extends DefaultAutoCarImpl {
    public JiDouInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 15134:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
