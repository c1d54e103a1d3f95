package com.autonavi.adcode;

import com.autonavi.common.model.GeoPoint;

/**
 * Answers which administrative area (adcode) a point lies in.
 */
public final class AdCodeMonitor {
    private static final AdCodeMonitor INSTANCE = new AdCodeMonitor();

    private AdCodeMonitor() {
    }

    public static AdCodeMonitor getAdCodeInst() {
        return INSTANCE;
    }

    /** The adcode of the point (e.g. 110105), 0 when unknown. */
    public int getAdcode(double longitude, double latitude) {
        return new GeoPoint(longitude, latitude).getAdCode();
    }
}
