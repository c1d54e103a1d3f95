package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone asks for the logs written since a time (ms). Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATDownloadLogRequest extends JSONModel {
    private long lastDownloadTime;

    public long getLastDownloadTime() {
        return lastDownloadTime;
    }

    public void setLastDownloadTime(long lastDownloadTime) {
        this.lastDownloadTime = lastDownloadTime;
    }
}
