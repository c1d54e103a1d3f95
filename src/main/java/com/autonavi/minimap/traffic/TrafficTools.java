package com.autonavi.minimap.traffic;

import android.content.Context;

import com.autonavi.map.util.MapSharePreference;

/**
 * The traffic broadcasts that run without a route (the e-dog): a bit mask, bit 0 cameras, bit 1
 * traffic on the road ahead, bit 2 warnings; all on (7) until the user changes it.
 */
public final class TrafficTools {
    private static final String PREFS_NAME = "Traffic_Config";

    private TrafficTools() {
    }

    public static int getTrafficEDogConfig(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(MapSharePreference.SharePreferenceKeyEnum.traffic_edog_config.toString(), 7);
    }

    public static void saveTrafficEDogConfig(Context context, int mode) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(MapSharePreference.SharePreferenceKeyEnum.traffic_edog_config.toString(), mode).apply();
    }
}
