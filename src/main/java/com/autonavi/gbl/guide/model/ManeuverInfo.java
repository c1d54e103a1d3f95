package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 转向信息
 */
@JniDto
public class ManeuverInfo {
    public long pathID;  // 路线ID
    public long segmentIndex;  // 导航段索引
    public long maneuverID;  // 转向ID
}
