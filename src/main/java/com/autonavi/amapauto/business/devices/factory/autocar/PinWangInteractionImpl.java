/*
 * Serves configuration for its channel. Boolean keys 12046 and 12047 both return true, and every
 * other key uses the DefaultAutoCarImpl value.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001260")
public class PinWangInteractionImpl  extends DefaultAutoCarImpl {
    public PinWangInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12046:
            case 12047:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
