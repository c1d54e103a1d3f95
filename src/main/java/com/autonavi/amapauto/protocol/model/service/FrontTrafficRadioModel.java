package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The traffic ahead as text (protocol 30408).
 */
public class FrontTrafficRadioModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<FrontTrafficRadioModel> CREATOR = new Parcelable.Creator<FrontTrafficRadioModel>() {
        @Override
        public FrontTrafficRadioModel createFromParcel(Parcel in) {
            return new FrontTrafficRadioModel(in);
        }

        @Override
        public FrontTrafficRadioModel[] newArray(int size) {
            return new FrontTrafficRadioModel[size];
        }
    };

    private String trafficInfo;

    public FrontTrafficRadioModel() {
        setProtocolID(30408);
    }

    public FrontTrafficRadioModel(Parcel in) {
        super(in);
        this.trafficInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trafficInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(String trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    @Override
    public String toString() {
        return "FrontTrafficRadioModel{" + "trafficInfo=" + trafficInfo + "}";
    }
}
