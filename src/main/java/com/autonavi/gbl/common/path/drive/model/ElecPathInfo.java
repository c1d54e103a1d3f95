package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 电动车路线信息: the energy the car uses along the route.
 */
@JniDto
public class ElecPathInfo {
    public ElecEnergyConsume mEnergyConsume;  // 能耗
}
