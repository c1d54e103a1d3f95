package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

import java.util.List;

/**
 * Answer with the list of cities. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATCityDataListResponse extends JSONModel {
    private int code;
    private String msg;
    private List<ATCityDataItem> cities;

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

    public List<ATCityDataItem> getCities() {
        return cities;
    }

    public void setCities(List<ATCityDataItem> cities) {
        this.cities = cities;
    }
}
