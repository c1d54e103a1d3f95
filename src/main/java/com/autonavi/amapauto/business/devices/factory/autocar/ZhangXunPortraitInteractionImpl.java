/*
 * Registers one implementation for two channel codes, so both get the same answers: int key 12031
 * is served by getQuanZhiFps(), boolean key 12032 is forced false, and everything else is
 * delegated to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation({"C04010001267", "C04010001223"})
public class ZhangXunPortraitInteractionImpl extends DefaultAutoCarImpl {
    public ZhangXunPortraitInteractionImpl(Context context) {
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
        }
        return super.getBooleanValue(key);
    }
}
