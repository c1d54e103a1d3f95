package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 沿途搜索结果中的一个POI
 */
public class AlongWayPoi {
    // poi id
    public String poiid;
    // poi名字
    public String name;
    // poi地址
    public String address;
    // poi类型
    public String typecode;
    // poi坐标
    public Coord2DDouble poi_loc;
    // 距路线起点的距离
    public int distance;
    // 到达所需时间（秒）
    public int travel_time;
    // 加油站价格信息
    public DeepinfoPoiGasinfo[] gasinfo;

    public AlongWayPoi() {
        poiid = "";
        name = "";
        address = "";
        typecode = "";
        distance = 0;
        travel_time = 0;
    }
}
