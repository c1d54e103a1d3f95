package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * One file of an APK the phone sends: its size (text), MD5 and, once received, where it is stored. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATApkMemo extends JSONModel {
    private String size;
    private String md5;
    private String localfilepath;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLocalfilepath() {
        return localfilepath;
    }

    public void setLocalfilepath(String localfilepath) {
        this.localfilepath = localfilepath;
    }
}
