package com.amap.location.fusion.util;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Holds the last accepted GNSS fix and the last network fix.
 */
public final class NetworkLocationCache {
    private static final NetworkLocationCache INSTANCE = new NetworkLocationCache();

    private volatile AmapLocation lastGnss;
    private volatile AmapLocationNetwork lastNetwork;

    private NetworkLocationCache() {
    }

    public static NetworkLocationCache getInstance() {
        return INSTANCE;
    }

    public void cacheLocation(AmapLocation location) {
        if (AmapLocation.isLocationCorrect(location)) {
            lastGnss = location;
        }
    }

    public void cacheNetwork(AmapLocationNetwork location) {
        if (AmapLocation.isLocationCorrect(location)) {
            lastNetwork = location;
        }
    }
}
