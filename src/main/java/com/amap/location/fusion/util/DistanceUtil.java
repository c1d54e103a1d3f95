package com.amap.location.fusion.util;

import com.amap.location.support.util.GeoUtils;

/**
 * Distances between fixes given as longitude, latitude.
 */
public final class DistanceUtil {

    private DistanceUtil() {
    }

    /** The distance in metres between (lon1, lat1) and (lon2, lat2). */
    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        return GeoUtils.distance(lat1, lon1, lat2, lon2);
    }
}
