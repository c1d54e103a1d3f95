// Stand-in for the navigation engine's route-planning result (com.autonavi.gbl.route.route.CalcRouteResult, a wrapper of native routes): holds the planned routes until destroyed.
package com.autonavi.gbl.route.route;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes one planning request produced. destroy() frees them: afterwards the result is empty.
 */
public class CalcRouteResult {
    private final List<Route> routes = new ArrayList<Route>();

    public CalcRouteResult() {
    }

    public CalcRouteResult(List<Route> routes) {
        if (routes != null) {
            this.routes.addAll(routes);
        }
    }

    public synchronized int getRouteCount() {
        return routes.size();
    }

    public synchronized Route getRoute(int index) {
        if (index < 0 || index >= routes.size()) {
            return null;
        }
        return routes.get(index);
    }

    public synchronized void destroy() {
        routes.clear();
    }
}
