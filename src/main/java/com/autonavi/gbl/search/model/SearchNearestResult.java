package com.autonavi.gbl.search.model;

/**
 * 最近POI搜索结果
 */
public class SearchNearestResult {
    // 错误代码
    public int code;
    // 错误提示信息
    public String message;
    // 本结构体version
    public String version;
    // 接口返回时的时间
    public String timestamp;
    // 行政区编码
    public int adcode;
    // 所在省
    public String province;
    // 所在城市
    public String city;
    // 所在区县
    public String district;
    // 最近的POI
    public SearchPoiBase[] pois;

    public SearchNearestResult() {
        code = 0;
        message = "";
        version = "";
        timestamp = "";
        province = "";
        city = "";
        district = "";
    }
}
