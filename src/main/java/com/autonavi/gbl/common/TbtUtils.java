/*
 * Converts integer-scaled coordinates to degrees by dividing each longitude, latitude or rectangle
 * edge by 3,600,000. Each overload builds a new object and returns null when given null.
 */
package com.autonavi.gbl.common;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord2DInt32;
import com.autonavi.gbl.common.model.Coord3DDouble;
import com.autonavi.gbl.common.model.Coord3DInt32;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.model.RectInt32;

/**
 * 导航工具类
 */
public class TbtUtils {
    /**
     * 经纬度放大率
     */
    public static final double TBT_LON_LAT_INT_RATE_360 = 360000.0 * 10;
    public static final double TBT_LON_LAT_INT_RATE_100 = 100000.0 * 10;

    public static Coord2DDouble TbtDice2BL(final Coord2DInt32 src) {
        if (null == src) {
            return null;
        }
        Coord2DDouble coord2DDouble = new Coord2DDouble();
        // Dividing by a double constant makes this a floating-point division, so fractions
        // survive: a longitude of 419,040,000 becomes 116.4.
        coord2DDouble.lon = src.lon / TBT_LON_LAT_INT_RATE_360;
        coord2DDouble.lat = src.lat / TBT_LON_LAT_INT_RATE_360;

        return coord2DDouble;
    }

    public static Coord3DDouble TbtDice2BL(final Coord3DInt32 src) {
        if (null == src) {
            return null;
        }

        Coord3DDouble coord3DDouble = new Coord3DDouble();
        coord3DDouble.lon = src.lon / TBT_LON_LAT_INT_RATE_360;
        coord3DDouble.lat = src.lat / TBT_LON_LAT_INT_RATE_360;
        // Height is copied without scaling; only the two horizontal axes are divided.
        coord3DDouble.z = src.z;
        return coord3DDouble;
    }

    public static RectDouble TbtDice2BL(final RectInt32 src) {
        if (null == src) {
            return null;
        }

        RectDouble rectDouble = new RectDouble();
        // Each edge is divided by the same positive factor, so the edges keep their order relative
        // to one another.
        rectDouble.left = src.left / TBT_LON_LAT_INT_RATE_360;
        rectDouble.right = src.right / TBT_LON_LAT_INT_RATE_360;
        rectDouble.top = src.top / TBT_LON_LAT_INT_RATE_360;
        rectDouble.bottom = src.bottom / TBT_LON_LAT_INT_RATE_360;
        return rectDouble;
    }
}
