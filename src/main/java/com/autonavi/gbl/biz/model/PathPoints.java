package com.autonavi.gbl.biz.model;

/**
 * The start, end and via points of the routes drawn on a route overlay.
 */
public class PathPoints {
    public PathPoint[] mStartPoints;
    public PathPoint[] mEndPoints;
    public PathPoint[] mViaPoints;
}
