package com.autonavi.gbl.search.model;

/**
 * 充电桩实时状态搜索结果
 */
public class SearchChargingLiveStatusResult {
    // 错误代码
    public int code;
    // 错误提示信息
    public String message;
    // 本结构体version
    public String version;
    // 接口返回时的时间
    public String timestamp;
    // poi id
    public String poiid;
    // 快充总数
    public int num_fast;
    // 慢充总数
    public int num_slow;
    // 空闲快充数
    public int fast_free;
    // 空闲慢充数
    public int slow_free;

    public SearchChargingLiveStatusResult() {
        code = 0;
        message = "";
        version = "";
        timestamp = "";
        poiid = "";
    }
}
