package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone sends the data of one city. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATUploadCityDataItemRequest extends JSONModel {
    private ATUploadCityDataItem uploadCity;

    public ATUploadCityDataItem getUploadCity() {
        return uploadCity;
    }

    public void setUploadCity(ATUploadCityDataItem uploadCity) {
        this.uploadCity = uploadCity;
    }
}
