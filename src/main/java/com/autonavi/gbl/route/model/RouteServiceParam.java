package com.autonavi.gbl.route.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 算路服务初始化参数 (RouteService.init).
 */
@JniDto
public class RouteServiceParam {
}
