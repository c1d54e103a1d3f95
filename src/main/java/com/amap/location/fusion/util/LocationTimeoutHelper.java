package com.amap.location.fusion.util;

import android.os.SystemClock;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

/**
 * Follows the gaps in the GNSS fixes: reset marks a fix, onTimeout a wait that ran out without one.
 * It counts the timeouts in a row and logs how long the fixes have been missing.
 */
public final class LocationTimeoutHelper {
    private static final String TAG = "LocTimeout";

    private final AmapLooper looper;
    private long lastFixTime = SystemClock.elapsedRealtime();
    private int timeouts;

    public LocationTimeoutHelper(AmapLooper looper) {
        this.looper = looper;
    }

    /** A fix came in (or locating stopped): the count starts again. */
    public synchronized void reset() {
        lastFixTime = SystemClock.elapsedRealtime();
        timeouts = 0;
    }

    /** The wait for a fix ran out. */
    public synchronized void onTimeout() {
        timeouts++;
        ALLog.i(TAG, "no gps for " + (SystemClock.elapsedRealtime() - lastFixTime) + "ms, timeouts:" + timeouts);
    }
}
