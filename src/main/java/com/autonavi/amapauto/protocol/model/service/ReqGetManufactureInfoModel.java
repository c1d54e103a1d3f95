package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for the car maker information (protocol 80147).
 */
public class ReqGetManufactureInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqGetManufactureInfoModel> CREATOR = new Parcelable.Creator<ReqGetManufactureInfoModel>() {
        @Override
        public ReqGetManufactureInfoModel createFromParcel(Parcel in) {
            return new ReqGetManufactureInfoModel(in);
        }

        @Override
        public ReqGetManufactureInfoModel[] newArray(int size) {
            return new ReqGetManufactureInfoModel[size];
        }
    };


    public ReqGetManufactureInfoModel() {
        setProtocolID(80147);
    }

    public ReqGetManufactureInfoModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ReqGetManufactureInfoModel{}";
    }
}
