package com.autonavi.gbl.common.path.model.option;

import com.autonavi.gbl.common.path.drive.model.POIInfo;

/**
 * 算路参数: the options of a route request (RouteService.requestRoute).
 */
public class RouteOption {
    /** The kind of request (the navigation type). */
    public int routeType;
    /** The route method's flags (preferences). */
    public int constrainCode;
    /** Whether alternative routes are asked for too. */
    public boolean isAlternative;
    public POIInfo[] startPoints;
    public POIInfo[] viaPoints;
    public POIInfo[] endPoints;
}
