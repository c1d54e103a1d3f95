package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The car maker information that the client reports (protocol 80147).
 */
public class RspGetManufactureInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspGetManufactureInfoModel> CREATOR = new Parcelable.Creator<RspGetManufactureInfoModel>() {
        @Override
        public RspGetManufactureInfoModel createFromParcel(Parcel in) {
            return new RspGetManufactureInfoModel(in);
        }

        @Override
        public RspGetManufactureInfoModel[] newArray(int size) {
            return new RspGetManufactureInfoModel[size];
        }
    };

    private int manufactureInfo = -1;

    public RspGetManufactureInfoModel() {
        setProtocolID(80147);
    }

    public RspGetManufactureInfoModel(Parcel in) {
        super(in);
        this.manufactureInfo = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(manufactureInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getManufactureInfo() {
        return manufactureInfo;
    }

    public void setManufactureInfo(int manufactureInfo) {
        this.manufactureInfo = manufactureInfo;
    }

    @Override
    public String toString() {
        return "RspGetManufactureInfoModel{" + "manufactureInfo=" + manufactureInfo + "}";
    }
}
