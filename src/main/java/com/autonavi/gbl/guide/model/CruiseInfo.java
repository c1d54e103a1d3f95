package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 巡航信息: the road the car cruises on.
 */
@JniDto
public class CruiseInfo {
}
