package com.autonavi.gbl.user.personal.model;

/**
 * 停车服务开通信息: status 1 means the parking service is opened.
 */
public class GParkServiceInfo {
    /* 开通状态 */
    private int status;

    public GParkServiceInfo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
