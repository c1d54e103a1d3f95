// Stand-in for the map engine's sky status notifier (com.autonavi.gbl.map.daystatusnotify.DayStatusNotify, native, sky box modes from the sun position): no engine computes a sky status, so none is reported to the listeners it takes.
package com.autonavi.gbl.map.daystatusnotify;

/**
 * The listeners of the sky status (taken; none is told) and the last status reported (0, as none is).
 */
public class DayStatusNotify {

    public static void addListener(IDayStatusListener listener) {
    }

    public static void removeListener(IDayStatusListener listener) {
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void releaseInstance() {
    }

    /** The last sky status reported; 0, as none is. */
    public static int getDayStatus() {
        return 0;
    }
}
