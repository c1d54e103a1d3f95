/*
 * Describes one airport terminal by id, name, address, short name and x/y coordinates, all kept as
 * strings.
 */
package com.autonavi.gbl.search.model;

/**
 * 终端信息
 *
 */
public class DeepAirportTerminalInfo {
    // 终端poi id 终端poi id
    public String poiid;
    // 终端名称 终端名称
    public String name;
    // 终端地址 终端地址
    public String address;
    // 终端缩写 终端缩写
    public String child_shortname;
    // 终端x坐标 终端x坐标
    public String x;
    // 终端y坐标 终端y坐标
    public String y;

    /**
     * Every field starts as an empty string, so a default-built object gives "" rather than null.
     */
    public DeepAirportTerminalInfo() {
        poiid = "";
        name = "";
        address = "";
        child_shortname = "";
        x = "";
        y = "";
    }

    /**
     * Stores each argument as given, so a null passed in stays null, unlike with the no-argument
     * constructor.
     */
    public DeepAirportTerminalInfo(String poiid, String name, String address, String child_shortname, String x, String y) {
        this.poiid = poiid;
        this.name = name;
        this.address = address;
        this.child_shortname = child_shortname;
        this.x = x;
        this.y = y;
    }
}
