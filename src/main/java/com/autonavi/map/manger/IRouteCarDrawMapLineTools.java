package com.autonavi.map.manger;

/**
 * Draws a car route's lines on the map.
 */
public interface IRouteCarDrawMapLineTools {
}
