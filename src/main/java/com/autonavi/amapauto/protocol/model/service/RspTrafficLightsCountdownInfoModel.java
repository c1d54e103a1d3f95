package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The countdown of the traffic lights ahead (protocol 80189).
 */
public class RspTrafficLightsCountdownInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspTrafficLightsCountdownInfoModel> CREATOR = new Parcelable.Creator<RspTrafficLightsCountdownInfoModel>() {
        @Override
        public RspTrafficLightsCountdownInfoModel createFromParcel(Parcel in) {
            return new RspTrafficLightsCountdownInfoModel(in);
        }

        @Override
        public RspTrafficLightsCountdownInfoModel[] newArray(int size) {
            return new RspTrafficLightsCountdownInfoModel[size];
        }
    };


    public RspTrafficLightsCountdownInfoModel() {
        setProtocolID(80189);
    }

    public RspTrafficLightsCountdownInfoModel(Parcel in) {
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
        return "RspTrafficLightsCountdownInfoModel{}";
    }
}
