/*
 * Carries a deep-info search response: the POI type, an error code and its texts, a version, a
 * timestamp and one DeepinfoPoi holding the details.
 */
package com.autonavi.gbl.search.model;

/**
 * 深度信息搜索结果
 *
 */
public class SearchDeepInfoResult {
    // poi搜索类型  int
    public int iPoiType;
    // 错误代码  int
    public int code;
    // 错误提示信息  string
    public String message;
    // 对应错误码的人性化错误信息  string
    public String result;
    // 本结构体version  string
    public String version;
    // 接口返回时的时间  string
    public String timestamp;
    // poi详情	struct
    public DeepinfoPoi deepinfoPoi;

    /**
     * Unlike the along-way and around-recommend results, this default constructor builds a
     * DeepinfoPoi, so deepinfoPoi is not null right after it.
     */
    public SearchDeepInfoResult() {
        iPoiType = 0;
        code = 0;
        message = "";
        result = "";
        version = "";
        timestamp = "";
        deepinfoPoi = new DeepinfoPoi();
    }

    public SearchDeepInfoResult(int iPoiType, int code, String message, String result, String version, String timestamp, DeepinfoPoi deepinfoPoi) {
        this.iPoiType = iPoiType;
        this.code = code;
        this.message = message;
        this.result = result;
        this.version = version;
        this.timestamp = timestamp;
        this.deepinfoPoi = deepinfoPoi;
    }
}
