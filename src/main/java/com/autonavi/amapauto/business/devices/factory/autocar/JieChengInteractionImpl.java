/*
 * Serves configuration for its channel. Boolean key 12032 is false, int key 12031 comes from the
 * inherited getQuanZhiFps, and every other key uses the parent's value.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001035")
public class JieChengInteractionImpl extends DefaultAutoCarImpl {
    public JieChengInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12032:
                return false;
            default:
                return super.getBooleanValue(type);
        }
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 12031:
                return getQuanZhiFps();
            default:
                return super.getIntValue(type);
        }
    }
}
