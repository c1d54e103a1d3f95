/*
 * Pairs a fuel type with its price text in yuan, and the no-argument constructor sets both to
 * empty strings.
 */
package com.autonavi.gbl.search.model;

/**
 * 加油站油价
 *
 */
public class PricePoiInfo {
    // 油价格	元
    public String price;
    // 油类
    public String type;

    public PricePoiInfo() {
        price = "";
        type = "";
    }

    /**
     * Takes the price first and the type second, the reverse of the DeepinfoPoiGasinfo
     * constructor.
     */
    public PricePoiInfo(String price, String type) {
        this.price = price;
        this.type = type;
    }
}
