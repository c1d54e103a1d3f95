package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

import java.util.List;

/**
 * An APK the phone offers: its files. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATApkPackage extends JSONModel {
    private List<ATApkMemo> memo;

    public List<ATApkMemo> getMemo() {
        return memo;
    }

    public void setMemo(List<ATApkMemo> memo) {
        this.memo = memo;
    }
}
