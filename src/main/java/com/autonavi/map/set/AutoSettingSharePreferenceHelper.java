/*
 * Gives static boolean reads and writes on the private preference file "AUTO_SETTING_SP". The file
 * is opened from the application context on first use and then cached in a static field. Writes go
 * through commit, which persists before returning.
 */
package com.autonavi.map.set;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextHolder2;

public final class AutoSettingSharePreferenceHelper {

    private static SharedPreferences sharedPreferences;

    /**
     * It is opened once and reused, so AppContextHolder2.appContext must be set before the first
     * read or write.
     */
    private static SharedPreferences getSharedPreferences2() {
        if(sharedPreferences == null) {
            sharedPreferences = AppContextHolder2.appContext.getApplicationContext().getSharedPreferences("AUTO_SETTING_SP", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getSharedPreferences2().getBoolean(key, defaultValue);
    }

    public static void putBoolean2(String key, boolean value) {
        // commit writes synchronously and blocks the calling thread until the value is stored.
        getSharedPreferences2().edit().putBoolean(key, value).commit();
    }

    /**
     * 设置界面用到的SharePreference name 枚举
     */
    public enum SharePreferenceName {
        AUTO_SETTING
    }

    /**
     * 设置界面用到的SharePreference key 枚举
     */
    public enum SharePreferenceKeyEnum {
        AUTO_SETTING_TTS_NEW_FEATURE,
    }
}
