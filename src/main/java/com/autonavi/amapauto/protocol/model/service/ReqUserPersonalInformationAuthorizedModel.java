package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client whether the user allowed the use of personal information (protocol 80186).
 */
public class ReqUserPersonalInformationAuthorizedModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqUserPersonalInformationAuthorizedModel> CREATOR = new Parcelable.Creator<ReqUserPersonalInformationAuthorizedModel>() {
        @Override
        public ReqUserPersonalInformationAuthorizedModel createFromParcel(Parcel in) {
            return new ReqUserPersonalInformationAuthorizedModel(in);
        }

        @Override
        public ReqUserPersonalInformationAuthorizedModel[] newArray(int size) {
            return new ReqUserPersonalInformationAuthorizedModel[size];
        }
    };


    public ReqUserPersonalInformationAuthorizedModel() {
        setProtocolID(80186);
    }

    public ReqUserPersonalInformationAuthorizedModel(Parcel in) {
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
        return "ReqUserPersonalInformationAuthorizedModel{}";
    }
}
