/*
 * Response model under protocol ID 80150 carrying one plate-number string. It parcels the base
 * fields and then the string, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RspGetPlateNumberFromAutoModel extends ProtocolBaseModel {
    @ParamRange(isLonLat = true)
    private String plateNumber;//车牌号

    public static final Creator<RspGetPlateNumberFromAutoModel> CREATOR = new Creator<RspGetPlateNumberFromAutoModel>() {
        @Override
        public RspGetPlateNumberFromAutoModel createFromParcel(Parcel source) {
            return new RspGetPlateNumberFromAutoModel(source);
        }

        @Override
        public RspGetPlateNumberFromAutoModel[] newArray(int size) {
            return new RspGetPlateNumberFromAutoModel[size];
        }
    };

    public RspGetPlateNumberFromAutoModel() {
        setProtocolID(80150);
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("plateNumber");
        sb.append(": ");
        sb.append(plateNumber);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * The plate number is the only field after the base fields. A null value is written as a null
     * string and comes back as null from readString in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(plateNumber);
    }

    public RspGetPlateNumberFromAutoModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        plateNumber = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
