package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * Answer with this unit's state: total and available storage space (bytes). Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATServerStateResponse extends JSONModel {
    private int code;
    private String msg;
    private long totalSpace;
    private long availableSpace;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSpace(long availableSpace) {
        this.availableSpace = availableSpace;
    }
}
