package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 导航信息: where the car is on the route and what comes next.
 */
@JniDto
public class NaviInfo {
    public long pathID;  // 路线ID
    public int curSegIdx;  // 当前导航段
    public int curLinkIdx;  // 当前link
    public int curRoadClass;  // 当前道路等级
    public int routeRemainDist;  // 路线剩余距离(米)
    public int routeRemainTime;  // 路线剩余时间(秒)
    public int NaviInfoFlag;  // 当前使用的NaviInfoData下标
    public NaviInfoData[] NaviInfoData;  // 转向信息
}
