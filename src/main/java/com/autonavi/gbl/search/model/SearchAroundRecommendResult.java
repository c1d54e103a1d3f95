/*
 * Carries an around-recommendation response: an error code, message texts, a version, a timestamp
 * and an array of categories, each holding its own POIs.
 */
package com.autonavi.gbl.search.model;

/**
 * 周边推荐搜索结果
 *
 */
public class SearchAroundRecommendResult {
    // 错误代码  int
    public int code;
    // 错误提示string string
    public String message;
    // 对应错误码的人性化错误 string
    public String result;
    // 本结构体version  string
    public String version;
    // 接口返回时的时间  string
    public String timestamp;
    // 推荐主题	list
    public RecommendCategory[] categories;

    /**
     * categories is not set and stays null, unlike the five scalar fields, which start at 0 or "".
     */
    public SearchAroundRecommendResult() {
        code = 0;
        message = "";
        result = "";
        version = "";
        timestamp = "";
    }

    public SearchAroundRecommendResult(int code, String message, String result, String version, String timestamp, RecommendCategory[] categories) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.version = version;
        this.timestamp = timestamp;
        this.categories = categories;
    }
}
