/*
 * Sets up a POI detail request with the POI's id, name and location, plus the user's location.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * POI详尽信息
 *
 */
public class SearchDetailInfoParam {
    // POI ID
    public String id;
    // 用户位置
    public Coord2DDouble user_loc;
    // POI名称
    public String poi_name;
    // poi位置
    public Coord2DDouble poi_loc;

    /**
     * Each coordinate gets its own new Coord2DDouble, so user_loc and poi_loc are separate objects
     * and neither starts null.
     */
    public SearchDetailInfoParam() {
        id = "";
        user_loc = new Coord2DDouble();
        poi_name = "";
        poi_loc = new Coord2DDouble();
    }

    public SearchDetailInfoParam(String id, Coord2DDouble user_loc, String poi_name, Coord2DDouble poi_loc) {
        this.id = id;
        this.user_loc = user_loc;
        this.poi_name = poi_name;
        this.poi_loc = poi_loc;
    }
}
