package com.autonavi.gbl.biz.model;

/**
 * A start, end or via point of a route drawn on a route overlay.
 */
public class PathPoint {
}
