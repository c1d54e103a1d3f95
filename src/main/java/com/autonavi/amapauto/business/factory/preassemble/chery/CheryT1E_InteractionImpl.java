/*
 * Handles network-settings and identifier lookups for the T1E model and caps volume at 10. Key
 * 10001 opens wireless settings with a Wi-Fi fallback, and 10002 is simply true. Key 40003 uses
 * the inherited getUUID, and all other keys go to the Chery base class.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;

public class CheryT1E_InteractionImpl extends CheryBaseInteractionImpl {
    private static final String TAG = "CheryT1E_InteractionImpl";
    /**
     * The selector compares this with Build.DEVICE case-sensitively, unlike most other model names
     * there.
     */
    static final String CAR_TYPE = "T1E";

    public CheryT1E_InteractionImpl(Context context) {
        super(context);
        Logger2.log("CheryT1E_InteractionImpl", "T1E impl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 10001:
                try {
                    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Tried only when launching the wireless settings screen throws.
                    Intent fallbackIntent = new Intent("android.settings.WIFI_SETTINGS");
                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(fallbackIntent);
                }
                return true;
            case 10002:
                return true;
        }
        return super.getBooleanValue(key);
    }

    @Override
    public int getSystemMaxVolume() {
        return 10;
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 15111:
                return "C04010241016";
            // The identifier comes from the parent's getUUID, not from a model-specific source.
            case 40003:
                return getUUID();
        }
        return super.getStringValue(key);
    }
}
