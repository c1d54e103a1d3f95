package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A lane change of the AR-HUD guidance (protocol 80180).
 */
public class RspArHudChangeLineOutputModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspArHudChangeLineOutputModel> CREATOR = new Parcelable.Creator<RspArHudChangeLineOutputModel>() {
        @Override
        public RspArHudChangeLineOutputModel createFromParcel(Parcel in) {
            return new RspArHudChangeLineOutputModel(in);
        }

        @Override
        public RspArHudChangeLineOutputModel[] newArray(int size) {
            return new RspArHudChangeLineOutputModel[size];
        }
    };


    public RspArHudChangeLineOutputModel() {
        setProtocolID(80180);
    }

    public RspArHudChangeLineOutputModel(Parcel in) {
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
        return "RspArHudChangeLineOutputModel{}";
    }
}
