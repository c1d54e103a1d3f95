package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The traffic restriction for a plate and place (protocol 80097), as text.
 */
public class RspTrafficRestrictQueryModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspTrafficRestrictQueryModel> CREATOR = new Parcelable.Creator<RspTrafficRestrictQueryModel>() {
        @Override
        public RspTrafficRestrictQueryModel createFromParcel(Parcel in) {
            return new RspTrafficRestrictQueryModel(in);
        }

        @Override
        public RspTrafficRestrictQueryModel[] newArray(int size) {
            return new RspTrafficRestrictQueryModel[size];
        }
    };

    private String trafficRestrictInfoResult;

    public RspTrafficRestrictQueryModel() {
        setProtocolID(80097);
    }

    public RspTrafficRestrictQueryModel(Parcel in) {
        super(in);
        this.trafficRestrictInfoResult = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trafficRestrictInfoResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTrafficRestrictInfoResult() {
        return trafficRestrictInfoResult;
    }

    public void setTrafficRestrictInfoResult(String trafficRestrictInfoResult) {
        this.trafficRestrictInfoResult = trafficRestrictInfoResult;
    }

    @Override
    public String toString() {
        return "RspTrafficRestrictQueryModel{" + "trafficRestrictInfoResult=" + trafficRestrictInfoResult + "}";
    }
}
