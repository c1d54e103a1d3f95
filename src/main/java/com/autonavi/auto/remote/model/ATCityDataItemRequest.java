package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone asks for the data of one city. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATCityDataItemRequest extends JSONModel {
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
