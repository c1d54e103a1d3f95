package com.autonavi.minimap.offline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

/**
 * Remembers which storage roots hold the offline data: the one in use, the one the map base
 * data was put on, and the removable card when there is one. Kept in shared preferences.
 */
public final class OfflineDataFileUtil {
    private static final String PREFS_NAME = "offline_data_storage";
    private static final String KEY_CURRENT = "current_offline_data_storage";
    private static final String KEY_MAP_BASE = "map_base_db_storage";
    private static final String KEY_EXTERNAL_SDCARD = "offline_data_external_sdcard_storage";

    private OfflineDataFileUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The storage root in use for offline data; "" when none was chosen yet. */
    public static String getCurrentOfflineDataStorage(Context context) {
        return prefs(context).getString(KEY_CURRENT, "");
    }

    public static void setCurrentOfflineDataStorage(Context context, String path) {
        prefs(context).edit().putString(KEY_CURRENT, path).apply();
    }

    /** The storage root that holds the map base data; "" when none was chosen yet. */
    public static String getMapBaseDBStorage(Context context) {
        return prefs(context).getString(KEY_MAP_BASE, "");
    }

    public static void setMapBaseDBStorage(Context context, String path) {
        prefs(context).edit().putString(KEY_MAP_BASE, path).apply();
    }

    public static String getOfflineDataExternalSDCardStorage(Context context) {
        return prefs(context).getString(KEY_EXTERNAL_SDCARD, "");
    }

    public static void setOfflineDataExternalSDCardStorage(Context context, String path) {
        prefs(context).edit().putString(KEY_EXTERNAL_SDCARD, path).apply();
    }

    /** True when the path is a folder that can be read and written. */
    public static boolean checkPathIsCanUse(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() && dir.canRead() && dir.canWrite();
    }
}
