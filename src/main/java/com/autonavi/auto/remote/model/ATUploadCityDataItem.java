package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

import java.util.List;

/**
 * A city whose data the phone sends, with its files. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATUploadCityDataItem extends JSONModel {
    private String adCode;
    private String name;
    private String pinyin;
    private List<ATUploadCityDataFile> uploadFiles;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<ATUploadCityDataFile> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<ATUploadCityDataFile> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }
}
