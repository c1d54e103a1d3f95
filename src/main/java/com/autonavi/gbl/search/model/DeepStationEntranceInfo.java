package com.autonavi.gbl.search.model;

/**
 * 火车站出入口信息
 */
public class DeepStationEntranceInfo {
    // 出入口id
    public String poiid;
    // 出入口名称
    public String name;
    // 出入口地址
    public String address;
    // 出入口短名称
    public String child_shortname;
    // 经度
    public String x;
    // 纬度
    public String y;

    public DeepStationEntranceInfo() {
        poiid = "";
        name = "";
        address = "";
        child_shortname = "";
        x = "";
        y = "";
    }
}
