package com.autonavi.common.utils;

import android.util.Log;

/** Reports a caught exception that the caller goes on after. */
public final class CatchExceptionUtil {
    private static final String TAG = "CatchExceptionUtil";

    private CatchExceptionUtil() {
    }

    /** Writes the exception and its stack trace to the log. */
    public static void normalPrintStackTrace(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }
}
