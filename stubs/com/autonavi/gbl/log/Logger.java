// Stand-in for the navigation engine's log facade: formats "{?}" templates and prints them to logcat.
package com.autonavi.gbl.log;

import android.util.Log;

public class Logger {

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    private static String format(String message, Object[] args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int index = 0;
        int found;
        while ((found = message.indexOf("{?}", start)) >= 0) {
            builder.append(message, start, found);
            if (index < args.length) {
                builder.append(args[index++]);
            }
            start = found + 3;
        }
        builder.append(message, start, message.length());
        return builder.toString();
    }
}
