/*
 * Overrides one int key and five boolean keys for its channel code, and hands every unlisted key
 * to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001050")
public class ZhuoXingWeiInteractionImpl extends DefaultAutoCarImpl {
    public ZhuoXingWeiInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 12031:
                return getQuanZhiFps();
        }
        return super.getIntValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 12032:
                return false;
            // 18035 and 18044 share this return, so both are true; 12032, 18032 and 12046 are each
            // forced false.
            case 18035:
            case 18044:
                return true;
            case 18032:
                return false;
            case 12046:
                return false;
        }
        return super.getBooleanValue(key);
    }
}
