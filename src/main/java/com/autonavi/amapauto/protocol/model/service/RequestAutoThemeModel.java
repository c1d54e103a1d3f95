package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for the current theme of the car (protocol 30014).
 */
public class RequestAutoThemeModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestAutoThemeModel> CREATOR = new Parcelable.Creator<RequestAutoThemeModel>() {
        @Override
        public RequestAutoThemeModel createFromParcel(Parcel in) {
            return new RequestAutoThemeModel(in);
        }

        @Override
        public RequestAutoThemeModel[] newArray(int size) {
            return new RequestAutoThemeModel[size];
        }
    };


    public RequestAutoThemeModel() {
        setProtocolID(30014);
    }

    public RequestAutoThemeModel(Parcel in) {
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
        return "RequestAutoThemeModel{}";
    }
}
