package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 导航信息的一段: the next maneuver of a NaviInfo.
 */
@JniDto
public class NaviInfoData {
    public int segmentRemainDist;  // 当前段剩余距离(米)
    public int segmentRemainTime;  // 当前段剩余时间(秒)
    public int maneuverID;  // 转向ID
    public String nextRouteName;  // 下一道路名称
}
