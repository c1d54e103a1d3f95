/*
 * Parcelable model holding one string, the plate number, under protocol ID 80104. The string is
 * written after the base class data and read back from the same place.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 车牌信息
 */
@Keep
public class ReqCarPlateInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCarPlateInfoModel> CREATOR = new Creator<ReqCarPlateInfoModel>() {
        @Override
        public ReqCarPlateInfoModel createFromParcel(Parcel parcel) {
            return new ReqCarPlateInfoModel(parcel);
        }

        @Override
        public ReqCarPlateInfoModel[] newArray(int n) {
            return new ReqCarPlateInfoModel[n];
        }
    };

    /**
     * This stays null until setCarPlateNumber is called, so a no-arg instance writes a null string
     * and toString shows "null".
     */
    @ParamRange(isLonLat = true)
    private String carPlateNumber;    // 车牌号

    public ReqCarPlateInfoModel() {
        setProtocolID(80104);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarPlateNumber() {
        return this.carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    @Override
    public String toString() {
        return "carPlateNumber: " + this.carPlateNumber + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        // Written last, so it must also be read last in the parcel constructor.
        parcel.writeString(this.carPlateNumber);
    }

    public ReqCarPlateInfoModel(Parcel parcel) {
        super(parcel);
        // readString gives back null when null was written, so a null plate survives the round
        // trip.
        this.carPlateNumber = parcel.readString();
    }
}
