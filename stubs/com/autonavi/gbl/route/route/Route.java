// Stand-in for the navigation engine's route object (com.autonavi.gbl.route.route.Route, a wrapper of a native route): holds the route's id.
package com.autonavi.gbl.route.route;

/**
 * One planned route of a route result. The engine identifies each route by a 64-bit id.
 */
public class Route {
    private final long routeId;

    public Route(long routeId) {
        this.routeId = routeId;
    }

    public long getRouteId() {
        return routeId;
    }
}
