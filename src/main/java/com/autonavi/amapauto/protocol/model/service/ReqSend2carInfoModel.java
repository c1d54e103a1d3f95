package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for POIs sent to the car from a phone (protocol 80089).
 */
public class ReqSend2carInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqSend2carInfoModel> CREATOR = new Parcelable.Creator<ReqSend2carInfoModel>() {
        @Override
        public ReqSend2carInfoModel createFromParcel(Parcel in) {
            return new ReqSend2carInfoModel(in);
        }

        @Override
        public ReqSend2carInfoModel[] newArray(int size) {
            return new ReqSend2carInfoModel[size];
        }
    };


    public ReqSend2carInfoModel() {
        setProtocolID(80089);
    }

    public ReqSend2carInfoModel(Parcel in) {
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
        return "ReqSend2carInfoModel{}";
    }
}
