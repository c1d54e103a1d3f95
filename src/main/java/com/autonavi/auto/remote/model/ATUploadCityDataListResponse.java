package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * Answer to the announced cities: whether the unit lets the transfer start. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATUploadCityDataListResponse extends JSONModel {
    private int code;
    private String msg;
    private int allowToDownloadState;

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

    public int getAllowToDownloadState() {
        return allowToDownloadState;
    }

    public void setAllowToDownloadState(int allowToDownloadState) {
        this.allowToDownloadState = allowToDownloadState;
    }
}
