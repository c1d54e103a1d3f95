package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for a state of the car hardware (protocol 30606); requestType says which.
 */
public class RequestCarHWStatusModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestCarHWStatusModel> CREATOR = new Parcelable.Creator<RequestCarHWStatusModel>() {
        @Override
        public RequestCarHWStatusModel createFromParcel(Parcel in) {
            return new RequestCarHWStatusModel(in);
        }

        @Override
        public RequestCarHWStatusModel[] newArray(int size) {
            return new RequestCarHWStatusModel[size];
        }
    };

    private int requestType;

    public RequestCarHWStatusModel() {
        setProtocolID(30606);
    }

    public RequestCarHWStatusModel(int requestType) {
        this();
        this.requestType = requestType;
    }

    public RequestCarHWStatusModel(Parcel in) {
        super(in);
        this.requestType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(requestType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "RequestCarHWStatusModel{" + "requestType=" + requestType + "}";
    }
}
