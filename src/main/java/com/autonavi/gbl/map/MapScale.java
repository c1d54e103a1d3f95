package com.autonavi.gbl.map;

/**
 * The scale bar of the map: for a zoom level, the distance the bar stands for (a round distance
 * of the usual map scale table) and the bar's length in pixels at that level (the distance over
 * the metres per pixel: 156543.03 m at level 0 on the equator, halved by each level).
 */
public class MapScale {
    public static final int MIN_LEVEL = 3;
    public static final int MAX_LEVEL = 20;
    /** The round distances in metres of the levels MIN_LEVEL to MAX_LEVEL. */
    private static final int[] SCALE_METERS = {
        2000000, 1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000,
        2000, 1000, 500, 200, 100, 50, 25, 10, 5
    };
    private static final double METERS_PER_PIXEL_LEVEL0 = 156543.03392d;

    /**
     * The distance in metres the bar stands for at the zoom level moved by offset levels; ratio
     * scales it (a ratio of 0 or less counts as 1).
     */
    public static int getScale(float offset, float ratio, int zoomLevel) {
        int meters = metersOfLevel(Math.round(zoomLevel + offset));
        return ratio > 0 ? Math.round(meters * ratio) : meters;
    }

    /** The bar's length in pixels at the zoom level. */
    public static int getScaleLineLength(float zoomLevel, int engineId) {
        int level = Math.round(zoomLevel);
        double metersPerPixel = METERS_PER_PIXEL_LEVEL0 / Math.pow(2, zoomLevel);
        return (int) Math.round(metersOfLevel(level) / metersPerPixel);
    }

    static int metersOfLevel(int level) {
        int clamped = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
        return SCALE_METERS[clamped - MIN_LEVEL];
    }
}
