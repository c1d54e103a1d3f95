package com.autonavi.minimap.map;

import com.autonavi.common.model.GeoPoint;

/**
 * One line of a line overlay: its points (20-level pixels), width, colour, style and texture.
 */
public class LineItem {
    public GeoPoint[] points;
    public int width;
    public int color;
    public int styleId;
    public int texturedid;
}
