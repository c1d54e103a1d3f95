package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 避开拥堵区域: a jam the new route avoids.
 */
@JniDto
public class AvoidJamArea {
    public long eventType;  // 事件类型
    public long saveTime;  // 节省时间(秒)
}
