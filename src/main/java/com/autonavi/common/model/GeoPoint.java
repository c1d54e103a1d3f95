package com.autonavi.common.model;

import android.graphics.Point;

import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.minimap.map.DPoint;
import com.autonavi.minimap.map.VirtualEarthProjection;

import java.io.Serializable;

/**
 * A map point held as level-20 pixel coordinates (x eastwards, y southwards), with conversions
 * to and from longitude and latitude.
 */
public class GeoPoint implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    /** The level whose pixel grid x and y are on. */
    public static final int LEVEL = 20;

    public int x;
    public int y;
    /** Height above the ground plane, for 3D display; 0 for a flat point. */
    public int z;

    public GeoPoint() {
    }

    public GeoPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** A point at the given longitude and latitude. */
    public GeoPoint(double longitude, double latitude) {
        setLonLat(longitude, latitude);
    }

    public GeoPoint(GeoPoint other) {
        if (other != null) {
            this.x = other.x;
            this.y = other.y;
            this.z = other.z;
        }
    }

    public static GeoPoint glGeoPoint2GeoPoint(GLGeoPoint point) {
        if (point == null) {
            return null;
        }
        return new GeoPoint(point.x, point.y);
    }

    public GLGeoPoint toGLGeoPoint() {
        return new GLGeoPoint(x, y);
    }

    public void setLonLat(double longitude, double latitude) {
        Point p = VirtualEarthProjection.LatLongToPixels(latitude, longitude, LEVEL);
        this.x = p.x;
        this.y = p.y;
    }

    private DPoint lonLat() {
        return VirtualEarthProjection.PixelsToLatLong(x, y, LEVEL);
    }

    public double getLongitude() {
        return lonLat().x;
    }

    public double getLatitude() {
        return lonLat().y;
    }

    /**
     * Finds the administrative area of a point. The offline module installs one with
     * {@link #setAdCodeResolver}; until then points have no area.
     */
    public interface AdCodeResolver {
        /** The adcode of the area at the given longitude and latitude, or 0 when unknown. */
        int getAdcode(double longitude, double latitude);

        /** The name of the city with the given adcode, or null when unknown. */
        String getCityName(int adCode);
    }

    private static volatile AdCodeResolver adCodeResolver;

    public static void setAdCodeResolver(AdCodeResolver resolver) {
        adCodeResolver = resolver;
    }

    /** The adcode of the area the point lies in, or 0 when it is not known. */
    public int getAdCode() {
        AdCodeResolver resolver = adCodeResolver;
        return resolver == null ? 0 : resolver.getAdcode(getLongitude(), getLatitude());
    }

    /** The name of the city the point lies in, or null when it is not known. */
    public String getCity() {
        AdCodeResolver resolver = adCodeResolver;
        if (resolver == null) {
            return null;
        }
        int adCode = resolver.getAdcode(getLongitude(), getLatitude());
        return adCode == 0 ? null : resolver.getCityName(adCode);
    }

    /**
     * Whether the point lies in mainland China: inside its longitude and latitude range and
     * outside Hong Kong, Macao and Taiwan.
     */
    public boolean inMainland() {
        double lon = getLongitude();
        double lat = getLatitude();
        if (lon < 73.4 || lon > 135.1 || lat < 3.8 || lat > 53.6) {
            return false;
        }
        // Taiwan and its islands
        if (lon > 119.3 && lon < 124.6 && lat > 21.8 && lat < 25.4) {
            return false;
        }
        // Hong Kong
        if (lon > 113.83 && lon < 114.45 && lat > 22.15 && lat < 22.57) {
            return false;
        }
        // Macao
        if (lon > 113.52 && lon < 113.6 && lat > 22.1 && lat < 22.22) {
            return false;
        }
        return true;
    }

    @Override
    public GeoPoint clone() {
        return new GeoPoint(this);
    }

    /**
     * Whether the other point is at the same place (same x and y); false for null.
     */
    public boolean isSame(GeoPoint other) {
        return other != null && x == other.x && y == other.y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint other = (GeoPoint) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "GeoPoint(" + x + ", " + y + ")";
    }
}
