package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 交通事件信息
 */
@JniDto
public class TrafficEventInfo {
    public long id;  // 事件ID
    public int layerTag;  // 图层标签
    public String lane;  // 车道
}
