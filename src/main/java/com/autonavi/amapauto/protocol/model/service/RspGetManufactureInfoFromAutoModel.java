/*
 * Response model under protocol ID 80148 holding one integer manufacture-info value. It parcels
 * the base fields and then that int, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGetManufactureInfoFromAutoModel extends ProtocolBaseModel {
    /**
     * Starts at -1 rather than 0, so an instance that was never given a value writes -1 to the
     * parcel. An instance built from a parcel always overwrites it with the value read.
     */
    private int manufactureInfo = -1;

    public static final Creator<RspGetManufactureInfoFromAutoModel> CREATOR = new Creator<RspGetManufactureInfoFromAutoModel>() {
        @Override
        public RspGetManufactureInfoFromAutoModel createFromParcel(Parcel source) {
            return new RspGetManufactureInfoFromAutoModel(source);
        }

        @Override
        public RspGetManufactureInfoFromAutoModel[] newArray(int size) {
            return new RspGetManufactureInfoFromAutoModel[size];
        }
    };

    public RspGetManufactureInfoFromAutoModel() {
        setProtocolID(80148);
    }

    public int getManufactureInfo() {
        return manufactureInfo;
    }

    public void setManufactureInfo(int manufactureInfo) {
        this.manufactureInfo = manufactureInfo;
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("manufactureInfo");
        sb.append(": ");
        sb.append(manufactureInfo);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Writes exactly one int after the base fields, so the Parcel constructor must read it back
     * with readInt.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(manufactureInfo);
    }

    public RspGetManufactureInfoFromAutoModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        manufactureInfo = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
