package com.autonavi.gbl.search.model;

/**
 * 深度信息: what the search service knows beyond the plain POI; business says which kind it is
 * ("charging", "gas", "park", "airport", "train_station"...) and so which of the parts is filled.
 */
public class DeepinfoPoi {
    // poi id
    public String poiid;
    // poi名字
    public String name;
    // 业务类型
    public String business;

    /** Address of the POI. */
    public String address;

    /** Type code of the POI. */
    public String typecode;
    // 加油站油价
    public DeepinfoPoiGasinfo[] gasinfo;
    // 停车场车位
    public DeepinfoPoiParkinfo parkinfo;
    // 充电桩插头
    public DeepChargePlugsInfo[] chargePlugsInfo;
    // 充电价格
    public DeepChargingPrice[] chargingPrice;
    // 快充数目
    public int num_fast;
    // 慢充数目
    public int num_slow;
    // 空闲快充数目
    public int fast_free;
    // 空闲慢充数目
    public int slow_free;
    // 数据来源
    public String src_name;
    // 机场
    public DeepAirport airport;
    // 火车站
    public DeepTrainStation trainStation;

    public DeepinfoPoi() {
        poiid = "";
        name = "";
        business = "";
        address = "";
        typecode = "";
        src_name = "";
        parkinfo = new DeepinfoPoiParkinfo();
    }
}
