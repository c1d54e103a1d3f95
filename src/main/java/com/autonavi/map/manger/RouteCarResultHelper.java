package com.autonavi.map.manger;

/**
 * Reads a car route result for the route pages.
 */
public interface RouteCarResultHelper {
}
