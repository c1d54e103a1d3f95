package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone announces an APK it wants to send. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATPrepareUploadApkRequest extends JSONModel {
    private ATApkPackage apkInfo;

    public ATApkPackage getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(ATApkPackage apkInfo) {
        this.apkInfo = apkInfo;
    }
}
