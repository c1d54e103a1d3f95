package com.autonavi.gbl.user.personal.model;

/**
 * 免密支付状态查询结果: status 1 means no-password payment is open.
 */
public class GPaymentStatusResult {
    /* 应答公共部分 */
    private GRequestBase reqBase;
    /* 支付状态 */
    private int status;

    public GPaymentStatusResult() {
        reqBase = new GRequestBase();
    }

    public GRequestBase getReqBase() {
        return reqBase;
    }

    public void setReqBase(GRequestBase reqBase) {
        this.reqBase = reqBase;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
