package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 电动车能耗配置: the electric car's consumption settings for route planning (RouteService.setElecInfoConfig).
 */
@JniDto
public class ElecInfoConfig {
}
