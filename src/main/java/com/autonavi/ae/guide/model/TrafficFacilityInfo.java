package com.autonavi.ae.guide.model;

/**
 * 交通设施信息: a camera or speed limit ahead of the car.
 */
public class TrafficFacilityInfo {
    public int type;        // 类型
    public int distance;    // 距离(米)
    public int limitSpeed;  // 限速
}
