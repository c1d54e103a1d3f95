package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.ArrayList;

/**
 * 交通事件详情: the event's own fields plus its sub-events.
 */
@JniDto
public class GTraEventDetail extends GSubTraEventDetail
{
    /* 子事件 */
    public ArrayList<GSubTraEventDetail> subinfo;

    public GTraEventDetail()
    {
        subinfo = new ArrayList<GSubTraEventDetail>();
    }
}
