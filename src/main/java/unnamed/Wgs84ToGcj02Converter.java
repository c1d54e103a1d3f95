package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.map.DPoint;
import com.autonavi.minimap.map.VirtualEarthProjection;

/**
 * Turns a point that a device measured (GPS, WGS-84) into the point of the map, whose data is in
 * the offset GCJ-02 system. Points are level-20 pixel coordinates; points outside China are not
 * offset.
 */
public final class Wgs84ToGcj02Converter {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private Wgs84ToGcj02Converter() {
    }

    /** The map point of the device point at the level-20 pixel x and y. */
    public static GeoPoint convertDevicePoint(int x, int y) {
        DPoint wgs = VirtualEarthProjection.PixelsToLatLong(x, y, GeoPoint.LEVEL);
        double[] gcj = wgsToGcj(wgs.x, wgs.y);
        return new GeoPoint(gcj[0], gcj[1]);
    }

    public static GeoPoint toGeoPoint(int x, int y) {
        return convertDevicePoint(x, y);
    }

    public static GeoPoint convertToGeoPoint(int x, int y) {
        return convertDevicePoint(x, y);
    }

    public static GeoPoint convert(int x, int y) {
        return convertDevicePoint(x, y);
    }

    /** Longitude and latitude of the map point at the level-20 pixel x and y (no offset applied). */
    public static LonLatPair convert(long x, long y) {
        DPoint p = VirtualEarthProjection.PixelsToLatLong(x, y, GeoPoint.LEVEL);
        return new LonLatPair(p.x, p.y);
    }

    /** {longitude, latitude} in GCJ-02 of the WGS-84 longitude and latitude. */
    static double[] wgsToGcj(double lon, double lat) {
        if (outOfChina(lon, lat)) {
            return new double[]{lon, lat};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lon + dLon, lat + dLat};
    }

    private static boolean outOfChina(double lon, double lat) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
