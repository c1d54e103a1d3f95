/*
 * Answers network-settings and identifier lookups for one vehicle model and caps volume at 10,
 * deferring other keys to the Chery base class.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;

public class CheryHJT19EVFL_InteractionImpl extends CheryBaseInteractionImpl {
    private static final String ACTION_OPEN_WIFI_SETTINGS = "com.carocean.action.open_wifi_settings";
    private static final String TAG = "CheryHJT19EVFL_InteractionImpl";
    /**
     * The selector matches this, ignoring case, against the key_vehicle_type system setting rather
     * than Build.DEVICE.
     */
    static final String CAR_TYPE = "T19EVFL";

    public CheryHJT19EVFL_InteractionImpl(Context context) {
        super(context);
        Logger2.log("CheryHJT19EVFL_InteractionImpl", "HongJing T19_EVFL impl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10001) {
            return super.getBooleanValue(key);
        }
        Logger2.log("CheryHJT19EVFL_InteractionImpl", "T19_EVFL show network setting");
        // Unlike the sibling models, this asks for the settings screen with a broadcast carrying a
        // vendor action instead of starting an activity, so there is no fallback screen and the
        // method always returns true.
        Intent intent = new Intent();
        intent.setAction("com.carocean.action.open_wifi_settings");
        sendBroadcast(intent);
        return true;
    }

    @Override
    public int getSystemMaxVolume() {
        return 10;
    }

    @Override
    public String getStringValue(int key) {
        if (key != 15111) {
            return super.getStringValue(key);
        }
        Logger2.log("CheryHJT19EVFL_InteractionImpl", "C04010241019");
        return "C04010241019";
    }
}
