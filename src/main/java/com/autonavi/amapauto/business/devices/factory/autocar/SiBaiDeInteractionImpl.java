/*
 * Serves configuration for its channel, returning 1 for int key 18016 and leaving every other key
 * to the DefaultAutoCarImpl value.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001106")
public class SiBaiDeInteractionImpl extends DefaultAutoCarImpl {
    public SiBaiDeInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 18016:
                return 1;
            default:
                return super.getIntValue(type);
        }
    }
}
