package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The traffic of a road as text (protocol 30003).
 */
public class TrafficInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<TrafficInfoModel> CREATOR = new Parcelable.Creator<TrafficInfoModel>() {
        @Override
        public TrafficInfoModel createFromParcel(Parcel in) {
            return new TrafficInfoModel(in);
        }

        @Override
        public TrafficInfoModel[] newArray(int size) {
            return new TrafficInfoModel[size];
        }
    };

    private String trafficMessage;

    public TrafficInfoModel() {
        setProtocolID(30003);
    }

    public TrafficInfoModel(Parcel in) {
        super(in);
        this.trafficMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trafficMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTrafficMessage() {
        return trafficMessage;
    }

    public void setTrafficMessage(String trafficMessage) {
        this.trafficMessage = trafficMessage;
    }

    @Override
    public String toString() {
        return "TrafficInfoModel{" + "trafficMessage=" + trafficMessage + "}";
    }
}
