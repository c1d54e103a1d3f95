/*
 * Serves one configuration for four channel codes at once. Boolean key 12032 is false, keys 18007,
 * 18021 and 18022 are true, and int key 12031 comes from getQuanZhiFps.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

/**
 * One class serves all four codes, so changing a value here changes it for every one of them.
 */
@ChannelAnnotation({"C04010001028", "C04010001041",
        "C04010001102", "C04010001265"})
public class OuHuaInteractionImpl extends DefaultAutoCarImpl {
    public OuHuaInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12032:
                return false;
            case 18007:
                return true;
            case 18021:
                return true;
            case 18022:
                return true;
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
