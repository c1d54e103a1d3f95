/*
 * One instance holds a single intermediate station, not a list: its id, name, address, short name,
 * string coordinates and a type.
 */
package com.autonavi.gbl.search.model;

/**
 * 中间站点列表
 *
 */
public class DeepStationPoisList {
    // 中间站点poi id 中间站点poi id
    public String poiid;
    // 中间站点名称 中间站点名称
    public String name;
    // 中间站点地址 中间站点地址
    public String address;
    // 中间站点缩写 中间站点缩写
    public String child_shortname;
    // 中间站点x坐标 中间站点x坐标
    public String x;
    // 中间站点y坐标 中间站点y坐标
    public String y;
    // 中间站点类型 中间站点类型
    public String type;

    /**
     * All seven fields start as empty strings.
     */
    public DeepStationPoisList() {
        poiid = "";
        name = "";
        address = "";
        child_shortname = "";
        x = "";
        y = "";
        type = "";
    }

    /**
     * Takes the arguments in the same order as the fields are declared, with type last, and stores
     * them unchanged, so a null argument stays null.
     */
    public DeepStationPoisList(String poiid, String name, String address, String child_shortname, String x, String y, String type) {
        this.poiid = poiid;
        this.name = name;
        this.address = address;
        this.child_shortname = child_shortname;
        this.x = x;
        this.y = y;
        this.type = type;
    }
}
