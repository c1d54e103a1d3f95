package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 交通事件详情请求参数
 */
@JniDto
public class GTrafficEventDetailRequestParam extends BLRequestBase
{
    /* 事件id (BLToolPoiID.PoiIDToEventID of the event's POI id) */
    public long eventid;

    public GTrafficEventDetailRequestParam()
    {
        eventid = 0;
    }

    @Override
    public String logInfo()
    {
        return "GTrafficEventDetailRequestParam eventid=" + eventid;
    }
}
