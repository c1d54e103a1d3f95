package com.autonavi.gbl.map.listener;

/**
 * Receives the route boards (road name boards along the route) the engine places during guidance.
 */
public interface RouteBoardDataListener {
}
