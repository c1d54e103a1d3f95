package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for the account it is signed in with (protocol 80140).
 */
public class ReqGetAccountInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqGetAccountInfoModel> CREATOR = new Parcelable.Creator<ReqGetAccountInfoModel>() {
        @Override
        public ReqGetAccountInfoModel createFromParcel(Parcel in) {
            return new ReqGetAccountInfoModel(in);
        }

        @Override
        public ReqGetAccountInfoModel[] newArray(int size) {
            return new ReqGetAccountInfoModel[size];
        }
    };


    public ReqGetAccountInfoModel() {
        setProtocolID(80140);
    }

    public ReqGetAccountInfoModel(Parcel in) {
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
        return "ReqGetAccountInfoModel{}";
    }
}
