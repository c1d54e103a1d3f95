package com.autonavi.gbl.base.user.model;

/**
 * A favourite point as the engine's user service gives it: its item id, POI id, names, address
 * and position (level-20 pixel coordinates).
 */
public class GFavoritePoint {
    public String item_id;
    public String poiid;
    public String name;
    public String custom_name;
    public String common_name;
    public String address;
    public int point_x;
    public int point_y;
    public String top_time;

    public String getItem_id() {
        return item_id;
    }

    public String getPoiid() {
        return poiid;
    }

    public String getName() {
        return name;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public String getCommon_name() {
        return common_name;
    }

    public String getAddress() {
        return address;
    }

    public int getPoint_x() {
        return point_x;
    }

    public int getPoint_y() {
        return point_y;
    }

    public String getTop_time() {
        return top_time;
    }
}
