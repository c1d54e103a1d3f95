/*
 * Pairs one fuel type with its price text for a gas station, and the no-argument constructor sets
 * both to empty strings.
 */
package com.autonavi.gbl.search.model;

/**
 * 加油站油信息
 *
 */
public class DeepinfoPoiGasinfo {

    // 加油站中的油类类型，如柴油
    public String type;
    // 对应的油的价格描述
    public String price;

    public DeepinfoPoiGasinfo() {
        type = "";
        price = "";
    }

    public DeepinfoPoiGasinfo(String type, String price) {
        this.type = type;
        this.price = price;
    }

}
