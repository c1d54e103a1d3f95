// Stand-in for the map engine's sky status notifier (com.autonavi.gbl.map.daystatusnotify.DayStatusNotify, native, sky box modes from the sun position): no engine computes a sky status, so none is reported.
package com.autonavi.gbl.map.daystatusnotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the sky status and the last status reported (0 while none was).
 */
public class DayStatusNotify {
    private static final List<IDayStatusListener> LISTENERS = new CopyOnWriteArrayList<IDayStatusListener>();
    private static volatile int dayStatus;
    private static volatile boolean started;

    public static void addListener(IDayStatusListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(IDayStatusListener listener) {
        LISTENERS.remove(listener);
    }

    public static void start() {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    public static void releaseInstance() {
        stop();
        LISTENERS.clear();
    }

    /** The last sky status reported; 0 when none was. */
    public static int getDayStatus() {
        return dayStatus;
    }
}
