package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 交通设施信息: a camera or speed limit the car passes.
 */
@JniDto
public class TrafficFacilityInfo {
    public int type;  // 类型
    public int distance;  // 距离(米)
    public int limitSpeed;  // 限速
    public double longitude;  // 经度
    public double latitude;  // 纬度
}
