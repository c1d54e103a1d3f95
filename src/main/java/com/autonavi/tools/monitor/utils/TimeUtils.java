/*
 * Formats epoch milliseconds as date strings in the default time zone, using shared
 * SimpleDateFormat instances.
 */
package com.autonavi.tools.monitor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat(
            "yyyyMMddHHmmss");
    public static final SimpleDateFormat SECOND_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat LOG_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");

    public static String format(SimpleDateFormat format, long time) {
        // SimpleDateFormat is not thread-safe, so each shared instance is locked while it formats.
        synchronized (format) {
            return format.format(new Date(time));
        }
    }

    public static String formatFileName(long time) {
        return format(FILE_NAME_FORMAT, time);
    }

    public static String formatLogTime(long time) {
        return format(LOG_TIME_FORMAT, time);
    }

    /**
     * Builds a new formatter on every call, so its lock is never contended. An invalid pattern
     * throws IllegalArgumentException.
     */
    public static String format(String formatPattern, long time) {
        return format(new SimpleDateFormat(formatPattern), time);
    }
}
