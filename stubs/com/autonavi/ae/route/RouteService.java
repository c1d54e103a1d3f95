// Stand-in for the old navigation engine's route planner (com.autonavi.ae.route.RouteService, native): no engine is loaded, so it reports no versions.
package com.autonavi.ae.route;

public class RouteService {

    /** The native engine's version; empty, as no native engine is loaded. */
    public static String getEngineVersion() {
        return "";
    }

    /** The version of the route data; empty, as no native engine is loaded. */
    public static String getRouteVersion() {
        return "";
    }
}
