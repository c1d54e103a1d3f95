package com.autonavi.gbl.guide.model;

/**
 * A traffic event on the route ahead: what it is, where, and how far.
 */
public class RouteTrafficEventInfo {
    public long id;
    public int layerTag;
    public double longitude;
    public double latitude;
    /** Distance from the car in metres. */
    public int distance;
    public String lane;
}
