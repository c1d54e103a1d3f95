package com.autonavi.common.utils;

import com.autonavi.common.model.GeoPoint;

import unnamed.DistanceCalculator;

/**
 * Geometry of map points.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /** Straight-line distance in metres between two points given as latitude, longitude. */
    public static float getDistance(double lat1, double lon1, double lat2, double lon2) {
        return DistanceCalculator.distance(lat1, lon1, lat2, lon2);
    }

    /** Straight-line distance between two points in metres; -1 when one is missing. */
    public static float getDistance(GeoPoint from, GeoPoint to) {
        if (from == null || to == null) {
            return -1f;
        }
        return DistanceCalculator.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }
}
