package com.autonavi.minimap.controller;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextHolder;

/**
 * Push settings kept in the preferences file "sp_push" (UserContentProvider reads the uid there): the uid of the signed-in user that
 * push messages belong to, the push device id, and when the update dialog was last shown for
 * which version.
 */
public final class PushConfig {
    private static final String PREFS = "sp_push";
    private static final String KEY_LOGIN_UID = "login_uid";
    private static final String KEY_TAOBAO_DEVICE_ID = "taobao_device_id";
    private static final String KEY_LAST_SHOW_TIME = "last_show_time";
    private static final String KEY_LAST_VERSION_CODE = "last_version_code";
    private static final String KEY_LAST_VERSION_NAME = "last_version_name";

    private PushConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : AppContextHolder.getContext();
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLoginUID(String uid) {
        prefs(null).edit().putString(KEY_LOGIN_UID, uid == null ? "" : uid).apply();
    }

    /** The uid saved by saveLoginUID; "" when nobody is signed in. */
    public static String getLoginUID() {
        return prefs(null).getString(KEY_LOGIN_UID, "");
    }

    public static void saveTaobaoDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString(KEY_TAOBAO_DEVICE_ID, deviceId).apply();
    }

    /** Stores now as the time the dialog was last shown. */
    public static void saveLastShowTime(Context context) {
        prefs(context).edit().putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis()).apply();
    }

    /** 0 when the dialog was never shown. */
    public static long getLastShowTime(Context context) {
        return prefs(context).getLong(KEY_LAST_SHOW_TIME, 0L);
    }

    public static void saveLastVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt(KEY_LAST_VERSION_CODE, versionCode).apply();
    }

    /** -1 when none was saved. */
    public static int getLastVersionCode(Context context) {
        return prefs(context).getInt(KEY_LAST_VERSION_CODE, -1);
    }

    public static void saveLastVersionName(Context context, String versionName) {
        prefs(context).edit().putString(KEY_LAST_VERSION_NAME, versionName).apply();
    }

    /** "" when none was saved. */
    public static String getLastVersionName(Context context) {
        return prefs(context).getString(KEY_LAST_VERSION_NAME, "");
    }
}
