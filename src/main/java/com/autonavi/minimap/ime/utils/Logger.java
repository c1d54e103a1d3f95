package com.autonavi.minimap.ime.utils;

import android.util.Log;

/**
 * Debug logger of the input-method module: prints its parts, separated by spaces.
 */
public class Logger {

    public static void D(String tag, String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        Log.d(tag, builder.toString());
    }
}
