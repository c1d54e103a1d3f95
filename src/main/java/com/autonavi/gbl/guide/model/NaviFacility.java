package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 导航设施(服务区、收费站)
 */
@JniDto
public class NaviFacility {
}
