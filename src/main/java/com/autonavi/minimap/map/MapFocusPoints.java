package com.autonavi.minimap.map;

/**
 * A point of an overlay hit by a tap: its index in the overlay and its position (level-20
 * coordinates).
 */
public class MapFocusPoints {
    public int index;
    public int x;
    public int y;
}
