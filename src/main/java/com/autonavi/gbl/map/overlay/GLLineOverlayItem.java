package com.autonavi.gbl.map.overlay;

/**
 * A line of a line overlay of the engine: its points (level-20 coordinates, x and y interleaved),
 * width and colour.
 */
public class GLLineOverlayItem {
    public int[] points;
    public int width;
    public int color;
}
