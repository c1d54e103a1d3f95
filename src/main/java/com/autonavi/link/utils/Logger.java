package com.autonavi.link.utils;

import android.util.Log;

/**
 * Logger of the phone-link module. Silent until switched on with {@link #setLog(boolean)}; each
 * "{?}" of a message takes the next argument.
 */
public class Logger {

    private static volatile boolean isLog = false;

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void d(String tag, String message, Object... args) {
        if (isLog) {
            Log.d(tag, format(message, args), unusedThrowable(message, args));
        }
    }

    public static void e(String tag, String message, Object... args) {
        if (isLog) {
            Log.e(tag, format(message, args), unusedThrowable(message, args));
        }
    }

    private static int placeholders(String message) {
        int count = 0;
        int start = 0;
        int found;
        while (message != null && (found = message.indexOf("{?}", start)) >= 0) {
            count++;
            start = found + 3;
        }
        return count;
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

    private static Throwable unusedThrowable(String message, Object[] args) {
        if (args == null) {
            return null;
        }
        for (int i = placeholders(message); i < args.length; i++) {
            if (args[i] instanceof Throwable) {
                return (Throwable) args[i];
            }
        }
        return null;
    }
}
