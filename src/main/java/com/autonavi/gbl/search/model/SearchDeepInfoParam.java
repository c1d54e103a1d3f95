/*
 * Identifies the POI for a deep-info search by its id and location.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 深度信息搜索 参数
 *
 */
public class SearchDeepInfoParam {
    // POI ID
    public String poiid;
    // poi位置
    public Coord2DDouble poi_loc;

    public SearchDeepInfoParam() {
        poiid = "";
        // poi_loc gets a new Coord2DDouble, so the location is not null by default.
        poi_loc = new Coord2DDouble();
    }

    public SearchDeepInfoParam(String poiid, Coord2DDouble poi_loc) {
        this.poiid = poiid;
        this.poi_loc = poi_loc;
    }
}
