/*
 * Names a charging source by type text and id text for a live-status query, and both default to
 * empty strings.
 */
package com.autonavi.gbl.search.model;

/**
 * 实时充电站 充电桩，没有返回的类型支持灌参数
 *
 */
public class SearchChargingLiveStatusParam {
    // 类型
    public String src_type;
    // Id
    public String src_id;

    public SearchChargingLiveStatusParam() {
        src_type = "";
        src_id = "";
    }

    public SearchChargingLiveStatusParam(String src_type, String src_id) {
        this.src_type = src_type;
        this.src_id = src_id;
    }
}
