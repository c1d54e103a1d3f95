package com.amap.location.support.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.location.base.ContextHolder;

/**
 * Small settings of the location SDK that outlive the process, kept in the app's preferences
 * ("amap_location_global") and written at once.
 */
public final class GlobalStorageSync {
    private static final String NAME = "amap_location_global";

    private GlobalStorageSync() {
    }

    private static SharedPreferences prefs() {
        Context c = ContextHolder.getContext();
        return c == null ? null : c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getString(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        SharedPreferences p = prefs();
        return p != null && p.edit().putString(key, value).commit();
    }
}
