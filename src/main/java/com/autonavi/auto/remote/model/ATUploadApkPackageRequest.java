package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone sends an APK. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATUploadApkPackageRequest extends JSONModel {
    private ATApkPackage apkInfo;

    public ATApkPackage getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(ATApkPackage apkInfo) {
        this.apkInfo = apkInfo;
    }
}
