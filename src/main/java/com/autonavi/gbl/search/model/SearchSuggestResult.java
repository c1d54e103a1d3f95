package com.autonavi.gbl.search.model;

/**
 * 输入提示搜索结果
 */
public class SearchSuggestResult {
    // 错误代码
    public int code;
    // 错误提示信息
    public String message;
    // 本结构体version
    public String version;
    // 接口返回时的时间
    public String timestamp;
    // 提示总数
    public int total;
    // 提示的POI
    public SearchPoiBase[] tipList;
    // 城市和词提示
    public SearchPoiSuggestion suggestion;

    public SearchSuggestResult() {
        code = 0;
        message = "";
        version = "";
        timestamp = "";
        total = 0;
    }
}
