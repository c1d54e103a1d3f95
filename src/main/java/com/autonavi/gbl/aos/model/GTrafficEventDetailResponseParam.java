package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 交通事件详情应答: code 1 carries the event in EventData, code 7 means the event has expired.
 */
@JniDto
public class GTrafficEventDetailResponseParam extends BLResponseBase
{
    /* 事件详情 */
    public GTraEventDetail EventData;

    public GTrafficEventDetailResponseParam()
    {
        EventData = new GTraEventDetail();
    }
}
