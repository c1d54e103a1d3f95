/*
 * Serves fixed configuration for its channel. One boolean key depends on the device maker reported
 * by Build, and two string keys return this class's account and password constants. Unlisted keys
 * go to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;
import android.os.Build;

import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation("C04010333001")
public class HuaWeiPadInteractionImpl extends DefaultAutoCarImpl {

    private static final String MANUFACTURER_HUAWEI = "HUAWEI";
    /**
     * Returned as-is for string key 18069; the password constant below is returned for key 18107.
     */
    private static final String TBT_ACCOUNT = "YOUR_TBT_ACCOUNT";
    private static final String TBT_PASSWORD = "YOUR_TBT_PASSWORD";

    public HuaWeiPadInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 11014:
                return false;
            case 11020:
                return true;
            case 12029:
                return false;
            case 12046:
                return false;
            case 12047:
                return false;
            case 13059:
                return false;
            case 13077:
                return true;
            case 13099:
                // Evaluated on every query and not cached; see checkDevice.
                return checkDevice();
            case 15104:
                return false;
            case 16107:
                return false;
            case 18029:
                return false;
            case 18039:
                return false;
            case 18091:
                return false;
            case 18105:
                return true;
            case 18106:
                return true;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 18069:
                return TBT_ACCOUNT;
            case 18107:
                return TBT_PASSWORD;
        }
        return super.getStringValue(type);
    }

    /**
     * Returns fixed values for keys 14095, 15135 and 18080; every other key goes to the parent.
     */
    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 14095:
                return 0;
            case 15135:
                return 24;
            case 18080:
                return 2;
        }
        return super.getIntValue(type);
    }

    /**
     * Logs the reported maker, then compares it with the constant exactly and case-sensitively, so
     * a value of "Huawei" gives false.
     */
    private boolean checkDevice() {
        Logger.d(TAG, "checkDevice MANUFACTURER = {?}", Build.MANUFACTURER);
        return Build.MANUFACTURER.equals(MANUFACTURER_HUAWEI);
    }

}
