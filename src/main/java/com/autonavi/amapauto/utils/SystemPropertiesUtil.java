package com.autonavi.amapauto.utils;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reads and writes Android system properties (android.os.SystemProperties, reached by reflection
 * because it is hidden from apps). A property that cannot be read reads as empty.
 */
public final class SystemPropertiesUtil {
    private static final String TAG = "SystemPropertiesUtil";

    private SystemPropertiesUtil() {
    }

    private static Class<?> propertiesClass() throws ClassNotFoundException {
        return Class.forName("android.os.SystemProperties");
    }

    /** The property's value, "" when it is not set or cannot be read. */
    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defaultValue) {
        try {
            Method method = propertiesClass().getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, defaultValue);
        } catch (Exception e) {
            Log.w(TAG, "get " + key + " failed: " + e);
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            Method method = propertiesClass().getMethod("getBoolean", String.class, boolean.class);
            return (Boolean) method.invoke(null, key, defaultValue);
        } catch (Exception e) {
            Log.w(TAG, "getBoolean " + key + " failed: " + e);
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            Method method = propertiesClass().getMethod("getInt", String.class, int.class);
            return (Integer) method.invoke(null, key, defaultValue);
        } catch (Exception e) {
            Log.w(TAG, "getInt " + key + " failed: " + e);
            return defaultValue;
        }
    }

    /** Sets the property; apps without the system's permission are refused by the platform. */
    public static void set(String key, String value) {
        try {
            Method method = propertiesClass().getMethod("set", String.class, String.class);
            method.invoke(null, key, value);
        } catch (Exception e) {
            Log.w(TAG, "set " + key + " failed: " + e);
        }
    }
}
