package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

import java.util.List;

/**
 * A city (or province with its sub-cities) in the data list sent to the phone. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATCityDataItem extends JSONModel {
    private String adCode;
    private String name;
    private String pinyin;
    private List<ATCityDataItem> subCities;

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

    public List<ATCityDataItem> getSubCities() {
        return subCities;
    }

    public void setSubCities(List<ATCityDataItem> subCities) {
        this.subCities = subCities;
    }
}
