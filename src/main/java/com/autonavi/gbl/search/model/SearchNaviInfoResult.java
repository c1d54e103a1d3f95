/*
 * Holds a navigation-info search response: status code, message, result code, version and
 * timestamp, plus the list of result items.
 */
package com.autonavi.gbl.search.model;

public class SearchNaviInfoResult {
    public int code; // 状态码
    public String message; // 响应语说明
    public String result; // 结果代码
    public String version; // 后台版本号
    public String timestamp; // 时间戳
    public SearchNaviInfoItem[] naviInfoItem; // 搜索结果列表

    /**
     * naviInfoItem stays null here, so readers must null-check it before iterating.
     */
    public SearchNaviInfoResult() {
        this.code = 0;
        this.message = "";
        this.result = "";
        this.version = "";
        this.timestamp = "";
    }

    public SearchNaviInfoResult(int code, String message, String result, String version, String timestamp, SearchNaviInfoItem[] naviInfoItem) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.version = version;
        this.timestamp = timestamp;
        this.naviInfoItem = naviInfoItem;
    }

}
