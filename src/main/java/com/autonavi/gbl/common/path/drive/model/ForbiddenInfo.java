package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * 禁行信息: a turn or road the car may not take at this time.
 */
@JniDto
public class ForbiddenInfo {
    public long action;  // 禁行动作
    public int distance;  // 距离(米)
    public String roadName;  // 道路名称
    public Coord2DDouble pos2D;  // 位置
    public Coord3DDouble pos3D;  // 3D位置
}
