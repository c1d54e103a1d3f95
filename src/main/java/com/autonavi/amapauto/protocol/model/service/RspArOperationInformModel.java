package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * An AR navigation error, or the end of one (protocol 80120); type says which.
 */
public class RspArOperationInformModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspArOperationInformModel> CREATOR = new Parcelable.Creator<RspArOperationInformModel>() {
        @Override
        public RspArOperationInformModel createFromParcel(Parcel in) {
            return new RspArOperationInformModel(in);
        }

        @Override
        public RspArOperationInformModel[] newArray(int size) {
            return new RspArOperationInformModel[size];
        }
    };

    private int type;

    public RspArOperationInformModel() {
        setProtocolID(80120);
    }

    public RspArOperationInformModel(Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RspArOperationInformModel{" + "type=" + type + "}";
    }
}
