/*
 * Supplies network-settings, fixed-string and device-ID lookups for one model. Boolean key 10001
 * tries a vendor Wi-Fi action and then the standard one. String key 40003 and getUUID both return
 * an upper-cased ID read from a system property. Other keys go to the Chery base class.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.SystemPropertiesHelper;

public class CheryS51EV_InteractionImpl extends CheryBaseInteractionImpl {
    private static final String TAG = "CheryS51EV_InteractionImpl";
    static final String CAR_TYPE = "S51";

    public CheryS51EV_InteractionImpl(Context context) {
        super(context);
        Logger2.log("CheryS51EV_InteractionImpl", "Simba S51EV impl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Only key 10001 breaks out of the switch, so the final return true belongs to it alone;
        // the default case returns the parent's answer directly.
        switch (key) {
            default:
                return super.getBooleanValue(key);
            case 10001:
                try {
                    Logger2.log("CheryS51EV_InteractionImpl", "S51EV SHOW_NETWORK_SETTING");
                    Intent intent = new Intent();
                    intent.setAction("com.simba.intent.action.SETTINGS_WIFI");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The standard Wi-Fi settings action is the second choice, used only when
                    // starting the vendor action throws.
                    Intent fallbackIntent = new Intent("android.settings.WIFI_SETTINGS");
                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(fallbackIntent);
                    Logger2.log("CheryS51EV_InteractionImpl", "S51EV SHOW_NETWORK_SETTING error");
                }
                break;
        }
        return true;
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            default:
                return super.getStringValue(key);
            case 15111:
                Logger2.log("CheryS51EV_InteractionImpl", "C04010241041");
                return "C04010241041";
            // Key 40003 falls out of the switch to the getUUID call below.
            case 40003:
        }
        return getUUID();
    }

    @Override
    public String getUUID() {
        String value = SystemPropertiesHelper.getProperty("ro.co.system.uuid");
        String uuid;
        // A missing property becomes an empty string rather than null, and a value such as "ab12"
        // is returned as "AB12".
        if (value != null) {
            uuid = value.toUpperCase();
        } else {
            uuid = "";
        }
        Logger2.log("CheryS51EV_InteractionImpl", "deviceId is {?}", uuid);
        return uuid;
    }
}
