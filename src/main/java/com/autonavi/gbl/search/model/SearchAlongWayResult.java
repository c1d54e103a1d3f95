/*
 * Carries an along-route search result: the POI type, an error code and its texts, a version, a
 * timestamp, a POI count and the POI array.
 */
package com.autonavi.gbl.search.model;

/**
 * 沿途搜索结果
 *
 */
public class SearchAlongWayResult {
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
    // POIs总数  int
    public int total;
    // poi信息  list
    public AlongWayPoi[] pois;

    /**
     * pois is left null while every other field gets 0 or "", and nothing in this class keeps
     * total equal to the array length.
     */
    public SearchAlongWayResult() {
        iPoiType = 0;
        code = 0;
        message = "";
        result = "";
        version = "";
        timestamp = "";
        total = 0;
    }

    public SearchAlongWayResult(int iPoiType, int code, String message, String result, String version, String timestamp, int total, AlongWayPoi[] pois) {
        this.iPoiType = iPoiType;
        this.code = code;
        this.message = message;
        this.result = result;
        this.version = version;
        this.timestamp = timestamp;
        this.total = total;
        // Stores the caller's array itself, not a copy.
        this.pois = pois;
    }
}
