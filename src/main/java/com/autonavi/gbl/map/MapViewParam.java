package com.autonavi.gbl.map;

/**
 * The view of one map engine instance on a screen: the device and engine it belongs to, the
 * screen's size, the view's area on it, its density, and how its zoom and tile cache scale.
 */
public class MapViewParam {
    public int deviceId;
    public int engineId;
    public int screenWidth;
    public int screenHeight;
    public int x;
    public int y;
    public int width;
    public int height;
    public float density;
    public int dpi;
    /** Whether the engine draws with dpi rather than density. */
    public boolean useDensityDpi;
    /** The zoom scale of the view; -1 for the engine's own. */
    public float mapZoomScale;
    public float cacheCountFactor;
}
