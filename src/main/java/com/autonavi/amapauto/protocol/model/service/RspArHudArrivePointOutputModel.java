package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The arrival point of the AR-HUD guidance (protocol 80178).
 */
public class RspArHudArrivePointOutputModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspArHudArrivePointOutputModel> CREATOR = new Parcelable.Creator<RspArHudArrivePointOutputModel>() {
        @Override
        public RspArHudArrivePointOutputModel createFromParcel(Parcel in) {
            return new RspArHudArrivePointOutputModel(in);
        }

        @Override
        public RspArHudArrivePointOutputModel[] newArray(int size) {
            return new RspArHudArrivePointOutputModel[size];
        }
    };


    public RspArHudArrivePointOutputModel() {
        setProtocolID(80178);
    }

    public RspArHudArrivePointOutputModel(Parcel in) {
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
        return "RspArHudArrivePointOutputModel{}";
    }
}
