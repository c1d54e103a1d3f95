package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for the day or night mode of the system (protocol 80056).
 */
public class ReqSystemDayNightModeModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqSystemDayNightModeModel> CREATOR = new Parcelable.Creator<ReqSystemDayNightModeModel>() {
        @Override
        public ReqSystemDayNightModeModel createFromParcel(Parcel in) {
            return new ReqSystemDayNightModeModel(in);
        }

        @Override
        public ReqSystemDayNightModeModel[] newArray(int size) {
            return new ReqSystemDayNightModeModel[size];
        }
    };


    public ReqSystemDayNightModeModel() {
        setProtocolID(80056);
    }

    public ReqSystemDayNightModeModel(Parcel in) {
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
        return "ReqSystemDayNightModeModel{}";
    }
}
