package com.autonavi.gbl.biz.model;

/**
 * How the routes of a route overlay are drawn.
 */
public class RouteDrawStyleParam {
}
