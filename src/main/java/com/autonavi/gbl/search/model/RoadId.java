package com.autonavi.gbl.search.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 路段Id
 */
@JniDto
public class RoadId {
    /**
     * 城市tile id 用来区别路网等级的
     */
    public long tileId;

    /**
     * 路段id
     */

    public long roadId;

    /**
     * urRoadId
     *
     * 路段唯一标示id
     */

    public long urId;
}
