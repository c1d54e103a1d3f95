package com.autonavi.amapauto;

import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up tracing of the debug build: once started (the "hook" debug flag is set), each marker the
 * app passes is logged with the milliseconds since the start, so the start-up steps can be timed.
 * Without a start the markers are dropped.
 */
public final class Hook {

    private static final String TAG = "Hook";

    private static volatile boolean started;
    private static long startTime;

    private Hook() {
    }

    /**
     * Turns the tracing on; the time of this call is the zero of the logged times.
     */
    public static synchronized void start() {
        if (!started) {
            startTime = SystemClock.uptimeMillis();
            started = true;
            Log.i(TAG, "hook started");
        }
    }

    public static boolean isStarted() {
        return started;
    }

    /** A step of the application start. */
    public static void mark(String label) {
        log("mark", label);
    }

    /** A step of an activity's life. */
    public static void trace(String label) {
        log("trace", label);
    }

    /** A debug marker. */
    public static void d(String label) {
        log("d", label);
    }

    private static void log(String kind, String label) {
        if (started) {
            Log.i(TAG, kind + " +" + (SystemClock.uptimeMillis() - startTime) + "ms " + label);
        }
    }
}
