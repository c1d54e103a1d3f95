package com.autonavi.gbl.map.glinterface;

import android.graphics.Point;

/**
 * Converts between screen pixels and level-20 map points for a map engine.
 */
public interface IProjection {
    GLGeoPoint fromPixels(int engineID, int x, int y);

    Point toPixels(int engineID, GLGeoPoint p, Point result);
}
