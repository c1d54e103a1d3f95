package com.amap.location.support.util;

import com.amap.location.type.location.Location;

import java.util.Locale;

/** Text helpers of the location SDK. */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** One line with every field of the fix, for the log. */
    public static String getLocationLog(Location location) {
        if (location == null) {
            return "null";
        }
        return String.format(Locale.US, "%s,%d,%d,%.6f,%.6f,%.1f,%.1f,%.1f,%.1f,%d,%d",
                location.getProvider(), location.getType(), location.getSubType(),
                location.getLongitude(), location.getLatitude(), location.getAltitude(),
                location.getAccuracy(), location.getSpeed(), location.getBearing(),
                location.getLocationUtcTime(), location.getLocationTickTime());
    }

    /** Position, accuracy and time of the fix, then the extra text when given. */
    public static String getSimpleLocationLog(Location location, String extra) {
        if (location == null) {
            return "null";
        }
        String text = String.format(Locale.US, "%.6f,%.6f,%.1f,%d",
                location.getLongitude(), location.getLatitude(), location.getAccuracy(),
                location.getLocationUtcTime());
        return extra == null ? text : text + "," + extra;
    }
}
