/*
 * Holds one charging price entry, a time text plus the electricity and service prices, all kept as
 * strings.
 */
package com.autonavi.gbl.search.model;

/**
 * 充电站价格信息
 *
 */
public class DeepChargingPrice {
    // 时间
    public String time;

    // 充电电费	当地充电价格
    public String ele_price;
    // 充电服务费	本站提供的充电服务费
    public String ser_price;

    /**
     * All three fields start as empty strings, so none is null after default construction.
     */
    public DeepChargingPrice() {
        time = "";
        ele_price = "";
        ser_price = "";
    }

    public DeepChargingPrice(String time, String ele_price, String ser_price) {
        this.time = time;
        this.ele_price = ele_price;
        this.ser_price = ser_price;
    }
}
