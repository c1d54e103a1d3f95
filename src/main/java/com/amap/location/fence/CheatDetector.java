package com.amap.location.fence;

import com.amap.location.fusion.util.DistanceUtil;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;

/**
 * Checks a GNSS fix against what else is known: a jump from the last accepted fix faster than any
 * car, or a position far from a recent network fix, marks it as cheated (1: dropped); a position
 * that is only somewhat off marks it as doubtful (3: kept). Otherwise 0.
 */
public class CheatDetector {
    public static final int RESULT_OK = 0;
    public static final int RESULT_CHEAT = 1;
    public static final int RESULT_DOUBT = 3;
    /** Faster than this between two fixes is a jump (m/s, about 360 km/h). */
    static final double MAX_SPEED = 100;
    /** A fix farther than this from the network fix is cheated (m), at least 3 network accuracies. */
    static final double CHEAT_DISTANCE = 2000;
    /** A fix farther than this from the network fix is doubtful (m), at least one network accuracy. */
    static final double DOUBT_DISTANCE = 500;

    private final AmapLooper looper;
    private final CacheManager cacheManager;
    private AmapLocation lastAccepted;

    public CheatDetector(AmapLooper looper, CacheManager cacheManager) {
        this.looper = looper;
        this.cacheManager = cacheManager;
    }

    public synchronized int check(AmapLocation location) {
        if (location == null) {
            return RESULT_OK;
        }
        if (lastAccepted != null) {
            long dt = location.getLocationUtcTime() - lastAccepted.getLocationUtcTime();
            if (dt > 0) {
                double distance = DistanceUtil.distance(lastAccepted.getLongitude(), lastAccepted.getLatitude(),
                        location.getLongitude(), location.getLatitude());
                if (distance / (dt / 1000.0) > MAX_SPEED) {
                    return RESULT_CHEAT;
                }
            }
        }
        int result = RESULT_OK;
        AmapLocationNetwork network = cacheManager != null ? cacheManager.getRecentNetwork() : null;
        if (network != null) {
            double distance = DistanceUtil.distance(network.getLongitude(), network.getLatitude(),
                    location.getLongitude(), location.getLatitude());
            if (distance > Math.max(CHEAT_DISTANCE, 3 * network.getAccuracy())) {
                return RESULT_CHEAT;
            }
            if (distance > Math.max(DOUBT_DISTANCE, network.getAccuracy())) {
                result = RESULT_DOUBT;
            }
        }
        lastAccepted = location;
        return result;
    }
}
