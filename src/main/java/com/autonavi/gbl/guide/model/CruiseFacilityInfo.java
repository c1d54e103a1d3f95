package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 巡航设施信息: a camera or facility ahead of the car while cruising.
 */
@JniDto
public class CruiseFacilityInfo {
    public int type;  // 类型
    public int distance;  // 距离(米)
    public int limitSpeed;  // 限速
    public Coord2DDouble pos;  // 位置
}
