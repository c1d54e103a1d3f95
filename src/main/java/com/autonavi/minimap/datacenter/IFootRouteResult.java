package com.autonavi.minimap.datacenter;

/**
 * The result of a walking route request.
 */
public interface IFootRouteResult {
}
