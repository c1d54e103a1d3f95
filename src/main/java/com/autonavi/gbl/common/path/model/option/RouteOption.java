package com.autonavi.gbl.common.path.model.option;

/**
 * 算路参数: the options of a route request (RouteService.requestRoute).
 */
public class RouteOption {
}
