/*
 * Device profile for one channel that fixes a 1132x480 landscape screen, a constant input-method
 * height and a table of boolean answers. getBooleanValue checks a few keys with if-statements and
 * then falls through nested switches, so only keys that none of them match reach
 * DefaultAutoLiteImpl. Asking for key 12045 has a side effect: it launches a Wi-Fi settings
 * activity before answering.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banyamijia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010048001"})
public class AutoLiteXiaoMiMiJiaImpl extends DefaultAutoLiteImpl {
    private static final int INPUT_METHOD_HEIGHT = 268;
    private static final int LANDSCAPE_HEIGHT = 480;
    private static final int LANDSCAPE_WIDTH = 1132;

    public AutoLiteXiaoMiMiJiaImpl(Context context) {
        super(context);
        // Replaces the screen size the superclass constructor left in deviceScreenInfo, so it must
        // stay after super(context).
        this.deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        this.deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 11006) {
            return true;
        }
        if (keyType == 11009) {
            return false;
        }
        if (keyType == 12036) {
            return true;
        }
        if (keyType == 15096) {
            return true;
        }
        switch (keyType) {
            case 12023:
            case 12024:
                return false;
            case 12045:
                // Launch failures are swallowed, so true comes back whether or not the settings
                // screen opened, and callers cannot tell the two apart.
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setComponent(new ComponentName("com.android.settings", "com.banyac.midrive.connectionsettings.activity.WifiActivity"));
                    intent.addFlags(270532608);
                    this.mContext.startActivity(intent);
                } catch (Exception unused) {
                }
                return true;
            case 12046:
                return true;
            case 12047:
                return true;
            default:
                // Keys not matched above are tested here against 18004, then 18032, 18065 and
                // 18093. Since every case is distinct, the nesting does not change any answer.
                switch (keyType) {
                    case 18004:
                        return false;
                    default:
                        switch (keyType) {
                            case 18032:
                                return false;
                            case 18065:
                                return false;
                            case 18093:
                                return true;
                            default:
                                return super.getBooleanValue(keyType);
                        }
                }
        }
    }

    @Override
    public int[] getInputMethodHeightArray() {
        // A fresh three-element array, every entry 268, is built on each call, so a caller writing
        // into it does not change later results.
        return new int[]{INPUT_METHOD_HEIGHT, INPUT_METHOD_HEIGHT, INPUT_METHOD_HEIGHT};
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
