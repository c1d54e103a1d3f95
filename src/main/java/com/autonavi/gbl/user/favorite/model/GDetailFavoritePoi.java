package com.autonavi.gbl.user.favorite.model;

/**
 * A favourite POI with all its details, as the engine's favourite service stores and edits it.
 */
public class GDetailFavoritePoi {
    public String item_id;
    public String poiid;
    public String name;
    public String custom_name;
    public String common_name;
    public String address;
    public String phone;
    public String type;
    public int point_x;
    public int point_y;
    public String top_time;
}
