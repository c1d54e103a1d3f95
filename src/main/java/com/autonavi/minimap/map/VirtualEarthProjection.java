package com.autonavi.minimap.map;

import android.graphics.Point;

/**
 * Spherical Mercator projection of the tile system with 256-pixel tiles: at level n the world is
 * 256 * 2^n pixels wide, x grows eastwards from longitude -180 and y southwards from the top
 * latitude 85.05112878.
 */
public class VirtualEarthProjection {
    public static final int TILE_SIZE = 256;
    public static final double MIN_LATITUDE = -85.05112878;
    public static final double MAX_LATITUDE = 85.05112878;
    public static final double MIN_LONGITUDE = -180;
    public static final double MAX_LONGITUDE = 180;

    private static double clip(double n, double minValue, double maxValue) {
        return Math.min(Math.max(n, minValue), maxValue);
    }

    /** Width and height of the world in pixels at the given level. */
    public static long mapSize(int levelOfDetail) {
        return (long) TILE_SIZE << levelOfDetail;
    }

    public static Point LatLongToPixels(double latitude, double longitude, int levelOfDetail) {
        latitude = clip(latitude, MIN_LATITUDE, MAX_LATITUDE);
        longitude = clip(longitude, MIN_LONGITUDE, MAX_LONGITUDE);
        double x = (longitude + 180) / 360;
        double sinLatitude = Math.sin(latitude * Math.PI / 180);
        double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
        long size = mapSize(levelOfDetail);
        int pixelX = (int) clip(x * size + 0.5, 0, size - 1);
        int pixelY = (int) clip(y * size + 0.5, 0, size - 1);
        return new Point(pixelX, pixelY);
    }

    /** Pixel coordinates back to a point whose x is the longitude and y the latitude. */
    public static DPoint PixelsToLatLong(long pixelX, long pixelY, int levelOfDetail) {
        double size = mapSize(levelOfDetail);
        double x = (clip(pixelX, 0, size - 1) / size) - 0.5;
        double y = 0.5 - (clip(pixelY, 0, size - 1) / size);
        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        double longitude = 360 * x;
        return new DPoint(longitude, latitude);
    }
}
