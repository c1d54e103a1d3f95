package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 巡航拥堵信息: the jam ahead of the car while cruising.
 */
@JniDto
public class CruiseCongestionInfo {
    public long eventID;  // 事件ID
    public int eventType;  // 事件类型
    public int layerTag;  // 图层标签
    public Coord2DDouble eventPos;  // 事件位置
    public String roadName;  // 道路名称
    public int congestionStatus;  // 拥堵状态
    public int etaTime;  // 通过时间(秒)
    public int length;  // 拥堵长度(米)
    public LinkLineStatus[] pLinkData;  // 拥堵线段
    public String socolPicUrl;  // 路况图片地址
}
