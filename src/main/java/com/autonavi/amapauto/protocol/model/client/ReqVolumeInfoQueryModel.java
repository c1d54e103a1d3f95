package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for the current system volume.
 */
public class ReqVolumeInfoQueryModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqVolumeInfoQueryModel> CREATOR = new Parcelable.Creator<ReqVolumeInfoQueryModel>() {
        @Override
        public ReqVolumeInfoQueryModel createFromParcel(Parcel in) {
            return new ReqVolumeInfoQueryModel(in);
        }

        @Override
        public ReqVolumeInfoQueryModel[] newArray(int size) {
            return new ReqVolumeInfoQueryModel[size];
        }
    };


    public ReqVolumeInfoQueryModel() {
        setProtocolID(80015);
    }

    public ReqVolumeInfoQueryModel(Parcel in) {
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
        return "ReqVolumeInfoQueryModel{}";
    }
}
