package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * Answer with the data of one city. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATCityDataItemResponse extends JSONModel {
    private int code;
    private String msg;
    private ATCityDataItem city;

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

    public ATCityDataItem getCity() {
        return city;
    }

    public void setCity(ATCityDataItem city) {
        this.city = city;
    }
}
