package com.autonavi.gbl.guide.model;

/**
 * A traffic event on the route ahead.
 */
public class RouteTrafficEventInfo {
}
