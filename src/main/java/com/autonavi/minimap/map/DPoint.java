package com.autonavi.minimap.map;

/**
 * A point with double coordinates; for geographic points x is the longitude and y the latitude.
 */
public class DPoint {
    public double x;
    public double y;

    public DPoint() {
    }

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "DPoint(" + x + ", " + y + ")";
    }
}
