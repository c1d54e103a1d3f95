package com.autonavi.gbl.map.glinterface;

/**
 * A map point in level-20 pixel coordinates, as the map engine uses them.
 */
public class GLGeoPoint {
    public int x;
    public int y;

    public GLGeoPoint() {
    }

    public GLGeoPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GLGeoPoint)) {
            return false;
        }
        GLGeoPoint other = (GLGeoPoint) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "GLGeoPoint(" + x + ", " + y + ")";
    }
}
