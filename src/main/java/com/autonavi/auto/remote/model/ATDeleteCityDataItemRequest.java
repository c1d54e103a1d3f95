package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone asks to delete the data of cities (pinyin names, comma separated). Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATDeleteCityDataItemRequest extends JSONModel {
    private String pinyinList;

    public String getPinyinList() {
        return pinyinList;
    }

    public void setPinyinList(String pinyinList) {
        this.pinyinList = pinyinList;
    }
}
