package com.autonavi.gbl.search.model;

/**
 * A point as the search engine takes it: x is the longitude, y the latitude.
 */
public class GFCoord {
    private float x;
    private float y;

    public GFCoord() {
    }

    public GFCoord(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
