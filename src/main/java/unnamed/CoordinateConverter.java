package unnamed;

import android.graphics.Point;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.map.DPoint;
import com.autonavi.minimap.map.VirtualEarthProjection;

/**
 * Converts between degrees and the map's pixel coordinates at level 20 (the x and y of a
 * GeoPoint).
 */
public final class CoordinateConverter {

    private CoordinateConverter() {
    }

    /** The level-20 pixel point of the latitude and longitude. */
    public static Point latLonToPoint(double latitude, double longitude) {
        return VirtualEarthProjection.LatLongToPixels(latitude, longitude, GeoPoint.LEVEL);
    }

    public static Point toPoint(double latitude, double longitude) {
        return latLonToPoint(latitude, longitude);
    }

    public static Point convert(double latitude, double longitude) {
        return latLonToPoint(latitude, longitude);
    }

    /** Same as latLonToPoint, with the longitude first. */
    public static Point convertToPoint(double longitude, double latitude) {
        return latLonToPoint(latitude, longitude);
    }

    /** The longitude (x) and latitude (y) of the level-20 pixel point. */
    public static ProjectedPoint pointToLonLat(int x, int y) {
        DPoint p = VirtualEarthProjection.PixelsToLatLong(x, y, GeoPoint.LEVEL);
        return new ProjectedPoint(p.x, p.y);
    }

    public static ProjectedPoint toProjected(int x, int y) {
        return pointToLonLat(x, y);
    }

    public static ProjectedPoint convert(int x, int y) {
        return pointToLonLat(x, y);
    }
}
