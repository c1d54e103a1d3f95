package com.autonavi.gbl.biz;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.RectDouble;

/**
 * Geometry helpers of the engine's biz layer.
 */
public class TbtUnionUtil {
    /** Metres per degree of latitude (and of longitude on the equator). */
    static final double METERS_PER_DEGREE = 111319.49079327357d;

    /**
     * The rectangle (in degrees) around the center that reaches the distance (in metres) to each
     * side: top and bottom by the metres per degree of latitude, left and right by the metres per
     * degree of longitude at the center's latitude.
     */
    public static void calcRectByCenterAndDistance(Coord2DDouble center, double distance, RectDouble rect) {
        double latDelta = distance / METERS_PER_DEGREE;
        double cos = Math.cos(Math.toRadians(center.lat));
        double lonDelta = cos > 1e-9 ? distance / (METERS_PER_DEGREE * cos) : 180.0d;
        rect.left = center.lon - lonDelta;
        rect.right = center.lon + lonDelta;
        rect.top = center.lat + latDelta;
        rect.bottom = center.lat - latDelta;
    }
}
