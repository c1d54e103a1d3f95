package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 巡航时间和距离
 */
@JniDto
public class CruiseTimeAndDist {
}
