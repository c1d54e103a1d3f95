package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 路线交通事件: an incident on the route (closure, accident...).
 */
@JniDto
public class TrafficIncident {
    public long ID;  // 事件ID
    public Coord2DDouble pos;  // 事件位置
    public boolean reversed;  // 是否反向
    public int titleType;  // 标题类型
    public String title;   // 事件描述
}
