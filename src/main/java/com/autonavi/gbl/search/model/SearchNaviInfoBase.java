package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 导航信息: a POI as a navigation target, with the point to route to and its entrances.
 */
public class SearchNaviInfoBase {
    public String poiid; // poi id
    public String name; // poi名字
    public String rel_type; // 复合点rel_type
    public Coord2DDouble poi_loc; // poi坐标
    public Coord2DDouble navi_loc; // 导航到达点
    public Coord2DDouble[] entrances_list; // 入口坐标
    public Coord2DDouble[] exit_list; // 出口坐标

    public SearchNaviInfoBase() {
        this.poiid = "";
        this.name = "";
        this.rel_type = "";
    }
}
