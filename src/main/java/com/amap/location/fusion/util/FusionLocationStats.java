package com.amap.location.fusion.util;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

/**
 * Counts the GNSS fixes of a locating session (how many, from when to when, the best accuracy);
 * clear ends the session and logs its summary.
 */
public final class FusionLocationStats {
    private static final String TAG = "FusionStats";
    private static final FusionLocationStats INSTANCE = new FusionLocationStats();

    private AmapLooper looper;
    private int count;
    private long firstTime;
    private long lastTime;
    private float bestAccuracy = Float.MAX_VALUE;

    private FusionLocationStats() {
    }

    public static FusionLocationStats getInstance() {
        return INSTANCE;
    }

    /** The looper the locating runs on. */
    public synchronized void init(AmapLooper looper) {
        this.looper = looper;
    }

    public synchronized void record(AmapLocation location) {
        if (location == null) {
            return;
        }
        long time = location.getLocationUtcTime();
        if (count == 0) {
            firstTime = time;
        }
        lastTime = time;
        count++;
        if (location.getAccuracy() > 0 && location.getAccuracy() < bestAccuracy) {
            bestAccuracy = location.getAccuracy();
        }
    }

    public synchronized void clear() {
        if (count > 0) {
            ALLog.i(TAG, "fixes:" + count + ",span:" + (lastTime - firstTime) + ",best:" + bestAccuracy);
        }
        count = 0;
        firstTime = 0;
        lastTime = 0;
        bestAccuracy = Float.MAX_VALUE;
    }
}
