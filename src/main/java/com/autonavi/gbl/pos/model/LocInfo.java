package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 定位信息 that the engine reports with each positioning cycle.
 */
@JniDto
public class LocInfo {
    public LocMatch             stMatchRoadPos;    // 道路匹配位置
    public float                speed;             // 速度(km/h)
    public float                gpsDir;            // GPS航向
    public float                gpsCoureAcc;       // GPS航向精度(度)
    public int                  isSimulate;        // 0 真实定位, 1 模拟定位
}
