package com.autonavi.amapauto.utils;

import unnamed.Logger2;

/**
 * Logger of the native-HMI side; writes through the app logger {@link Logger2}, so the "{?}"
 * templates and the on/off switch are the same.
 */
public class Logger {

    public static void d(String tag, String message, Object... args) {
        Logger2.d(tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        Logger2.e(tag, message, args);
    }

    public static void e(String tag, String message, Throwable throwable, Object... args) {
        Logger2.e(tag, message, throwable, args);
    }

    public static void E(String tag, Throwable throwable) {
        Logger2.error(tag, throwable);
    }

    /**
     * Whether the logger prints to logcat itself.
     */
    public static boolean isLogCat() {
        return Logger2.isLogEnabled();
    }
}
