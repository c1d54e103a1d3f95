/*
 * Opens the Wi-Fi settings screen for boolean key 10001 and returns fixed answers for a few other
 * keys on one head-unit model. Every other key is passed to the Chery base class. Only lookups are
 * overridden, so there is no state beyond the context held by the parent.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;

public class CheryHJS61_InteractionImpl extends CheryBaseInteractionImpl {
    private static final String TAG = "CheryHJS61_InteractionImpl";
    /**
     * The selector in Chery_DefaultInteractionImpl compares this same text with Build.DEVICE,
     * ignoring case, to choose this class.
     */
    static final String CAR_TYPE = "k23x3-ba440";

    public CheryHJS61_InteractionImpl(Context context) {
        super(context);
        Logger2.log("CheryHJS61_InteractionImpl", "HongJing s61 impl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 10001:
                try {
                    Logger2.log("CheryHJS61_InteractionImpl", "HongJing s61 SHOW_NETWORK_SETTING");
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to the general settings screen; a second failure is only printed,
                    // so the caller still gets true.
                    try {
                        Intent fallbackIntent = new Intent("android.settings.SETTINGS");
                        fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.mContext.startActivity(fallbackIntent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            // Reports true without starting anything.
            case 10002:
                return true;
        }
        return super.getBooleanValue(key);
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 15111:
                return "C04010241017";
        }
        return super.getStringValue(key);
    }
}
