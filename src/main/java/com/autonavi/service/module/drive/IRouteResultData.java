package com.autonavi.service.module.drive;

/**
 * The result of a route request, of whatever kind of route (car, walk, ...).
 */
public interface IRouteResultData {
    /** Whether the result holds at least one route. */
    boolean hasData();
}
