package com.autonavi.gbl.user.personal.model;

/**
 * 停车服务开通查询结果.
 */
public class GParkServiceResult {
    /* 应答公共部分 */
    private GRequestBase reqBase;
    /* 开通信息 */
    private GParkServiceInfo data;

    public GParkServiceResult() {
        reqBase = new GRequestBase();
        data = new GParkServiceInfo();
    }

    public GRequestBase getReqBase() {
        return reqBase;
    }

    public void setReqBase(GRequestBase reqBase) {
        this.reqBase = reqBase;
    }

    public GParkServiceInfo getData() {
        return data;
    }

    public void setData(GParkServiceInfo data) {
        this.data = data;
    }
}
