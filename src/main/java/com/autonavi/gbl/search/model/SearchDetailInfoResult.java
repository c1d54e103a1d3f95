/*
 * Holds the outcome of a detail search: status and version text, a record count and an array of
 * detail POIs. The no-argument constructor builds an empty result, and the other constructor fills
 * every field.
 */
package com.autonavi.gbl.search.model;

public class SearchDetailInfoResult {
    public int iPoiType;// 1 小区 2 楼栋 3 停车场
    public int code;//错误码
    public String message;//信息
    public String result;//状态码
    public String version;//版本号
    public String timestamp;//时间戳
    public int iTotal;//记录详情信息的数目
    public DetailPoi[] pois;

    /**
     * Strings start empty and numbers at zero, but pois stays null, so readers must null-check it
     * before using its length.
     */
    public SearchDetailInfoResult() {
        this.iPoiType = 0;
        this.code = 0;
        this.message = "";
        this.result = "";
        this.version = "";
        this.timestamp = "";
        this.iTotal = 0;
    }

    public SearchDetailInfoResult(int iPoiType, int code, String message, String result, String version, String timestamp, int iTotal, DetailPoi[] pois) {
        this.iPoiType = iPoiType;
        this.code = code;
        this.message = message;
        this.result = result;
        this.version = version;
        this.timestamp = timestamp;
        this.iTotal = iTotal;
        this.pois = pois;
    }

}
