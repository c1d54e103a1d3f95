package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * A start, end or via point of a route drawn on a route overlay.
 */
public class PathPoint {
    /** Position of the point (longitude, latitude). */
    public Coord3DDouble mPos = new Coord3DDouble();
}
