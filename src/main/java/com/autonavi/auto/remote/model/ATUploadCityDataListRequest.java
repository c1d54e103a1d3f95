package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

import java.util.List;

/**
 * The phone announces the cities it will send. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATUploadCityDataListRequest extends JSONModel {
    private List<ATUploadCityDataItem> uploadCities;

    public List<ATUploadCityDataItem> getUploadCities() {
        return uploadCities;
    }

    public void setUploadCities(List<ATUploadCityDataItem> uploadCities) {
        this.uploadCities = uploadCities;
    }
}
