package com.autonavi.gbl.route.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 在线算路参数: the options of a route request sent to the online route service.
 */
@JniDto
public class RouteAosOption {
}
