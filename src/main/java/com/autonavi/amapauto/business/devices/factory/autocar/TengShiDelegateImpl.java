/*
 * Serves configuration for its channel. Boolean keys 18044, 12046 and 12047 share one case that
 * returns true; every other key uses the parent's value.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001020")
public class TengShiDelegateImpl extends DefaultAutoCarImpl {
    public TengShiDelegateImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 18044:
            case 12046:
            case 12047:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
