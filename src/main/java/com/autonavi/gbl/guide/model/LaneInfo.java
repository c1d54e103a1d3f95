package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 车道信息: one entry per lane, from left to right.
 */
@JniDto
public class LaneInfo {
    public int[]                backLane;       // 背景车道(每条车道可走的方向)
    public int[]                frontLane;      // 前景车道(推荐走的方向)
}
