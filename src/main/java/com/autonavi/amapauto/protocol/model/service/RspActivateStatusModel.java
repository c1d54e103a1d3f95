package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The activation state of the navigation app on the device (protocol 80067).
 */
public class RspActivateStatusModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspActivateStatusModel> CREATOR = new Parcelable.Creator<RspActivateStatusModel>() {
        @Override
        public RspActivateStatusModel createFromParcel(Parcel in) {
            return new RspActivateStatusModel(in);
        }

        @Override
        public RspActivateStatusModel[] newArray(int size) {
            return new RspActivateStatusModel[size];
        }
    };

    private int activateState;
    private String deviceId;

    public RspActivateStatusModel() {
        setProtocolID(80067);
    }

    public RspActivateStatusModel(Parcel in) {
        super(in);
        this.activateState = in.readInt();
        this.deviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(activateState);
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActivateState() {
        return activateState;
    }

    public void setActivateState(int activateState) {
        this.activateState = activateState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "RspActivateStatusModel{" + "activateState=" + activateState + ", "
                + "deviceId=" + deviceId + "}";
    }
}
