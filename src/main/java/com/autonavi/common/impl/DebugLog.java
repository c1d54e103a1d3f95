package com.autonavi.common.impl;

import android.util.Log;

/**
 * Plain debug log of the map pages.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
