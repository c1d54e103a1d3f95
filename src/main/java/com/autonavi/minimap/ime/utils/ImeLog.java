package com.autonavi.minimap.ime.utils;

import unnamed.Logger2;

/**
 * Logger of the input-method module; messages take {?} placeholders.
 */
public class ImeLog {

    public static void d(String tag, String message, Object... args) {
        Logger2.d(tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        Logger2.e(tag, message, args);
    }

    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Logger2.e(tag, message, throwable, args);
    }
}
