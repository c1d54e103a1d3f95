package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 躲避拥堵信息: the jam ahead that a new route can avoid.
 */
@JniDto
public class AvoidTrafficJamInfo {
    public Coord2DDouble pos;  // 拥堵位置
    public String roadName;  // 道路名称
    public int status;  // 拥堵状态
    public int length;  // 拥堵长度(米)
    public int travelTime;  // 通过时间(秒)
}
