/*
 * Decides how one family of head units opens network settings and where it reads its device ID,
 * and caps volume at 10. Key 10001 opens wireless settings and falls back to Wi-Fi settings.
 * String key 40003 reads an ID from a system setting. Other keys go to the Chery base class.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import unnamed.Logger2;

public class CheryT1AAVM_InteractionImpl extends CheryBaseInteractionImpl {
    private static final String TAG = "CheryT1AAVM_InteractionImpl";
    /**
     * The selector picks this class when ro.build.citos.product equals any of these three values,
     * ignoring case.
     */
    static final String CAR_TYPE = "T1A_AVM";
    static final String CAR_TYPE2 = "M1DFL2";
    static final String CAR_TYPE3 = "T1A_2021";
    /**
     * Names the Settings.System entry read for key 40003; the code passes the same literal rather
     * than this field.
     */
    private static final String TYPE_UUID = "navi_tuid";

    public CheryT1AAVM_InteractionImpl(Context context) {
        super(context);
        Logger2.log("CheryT1AAVM_InteractionImpl", "TianBao T1A_AVM impl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10001) {
            return super.getBooleanValue(key);
        }
        try {
            Logger2.log("CheryT1AAVM_InteractionImpl", "T1A AVM SHOW_NETWORK_SETTING");
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent fallbackIntent = new Intent("android.settings.WIFI_SETTINGS");
            fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(fallbackIntent);
            Logger2.log("CheryT1AAVM_InteractionImpl", "T1A AVM SHOW_NETWORK_SETTING error");
        }
        return true;
    }

    @Override
    public int getSystemMaxVolume() {
        return 10;
    }

    @Override
    public String getStringValue(int key) {
        String uuid;
        switch (key) {
            default:
                return super.getStringValue(key);
            case 15111:
                Logger2.log("CheryT1AAVM_InteractionImpl", "C04010241020");
                return "C04010241020";
            // Falls through to the settings read below, which gives null when the entry is absent
            // and is returned unchanged.
            case 40003:
        }
        uuid = Settings.System.getString(this.mContext.getContentResolver(), "navi_tuid");
        Logger2.log("CheryT1AAVM_InteractionImpl", "uuid ={?}", uuid);
        return uuid;
    }
}
