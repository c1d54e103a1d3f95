/*
 * Detects repeated taps against one timestamp shared by both checks, so a tap accepted by either
 * method starts the window for the other.
 */
package com.autonavi.minimap.ime.utils;

/**
 * 连点判断
 */
public class DoubleClickUtil {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A tap inside the window returns true without moving the timestamp, and a zero or
        // negative gap counts as a new tap.
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isLongDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
