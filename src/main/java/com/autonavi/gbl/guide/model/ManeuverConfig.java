package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 转向图标配置: the size and colours the engine draws a maneuver icon with.
 */
@JniDto
public class ManeuverConfig {
    public long pathID;  // 路线ID
    public long segmentIdx;  // 导航段索引
    public int maneuverId;  // 转向ID
    public int width;  // 宽
    public int height;  // 高
    public int backColor;  // 背景色
    public int roadColor;  // 道路色
    public int arrowColor;  // 箭头色
}
