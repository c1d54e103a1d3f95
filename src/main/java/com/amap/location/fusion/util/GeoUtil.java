package com.amap.location.fusion.util;

import com.amap.location.support.util.GeoUtils;

/**
 * Geometry for the fusion, with longitude first.
 */
public final class GeoUtil {
    private GeoUtil() {
    }

    /** Great-circle distance in metres between two points given as (longitude, latitude). */
    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        return GeoUtils.distance(lat1, lon1, lat2, lon2);
    }
}
