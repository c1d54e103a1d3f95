package com.autonavi.map.manger;

/**
 * Works on the lines and stations of a route shown on the map.
 */
public interface IRouteOperateLineStation {
}
