/*
 * Carries one String response value, carPlateNumber; the no-argument constructor tags it with
 * protocol ID 80104. The value passes through a Parcel after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RspCarPlateInfoModel extends ProtocolBaseModel {
    /**
     * Null is allowed and survives the Parcel round trip as null.
     */
    @ParamRange(isLonLat = true)
    private String carPlateNumber;


    public static final Parcelable.Creator<RspCarPlateInfoModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspCarPlateInfoModel createFromParcel(Parcel in) {
            return new RspCarPlateInfoModel(in);
        }

        @Override
        public RspCarPlateInfoModel[] newArray(int size) {
            return new RspCarPlateInfoModel[size];
        }
    };

    public RspCarPlateInfoModel() {
        this.setProtocolID(80104);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    @Override
    public String toString() {
        // A null value prints as 'carPlateNumber: null' followed by a newline.
        StringBuilder builder = (new StringBuilder()).append("carPlateNumber").append(": ").append(this.carPlateNumber).append("\n");
        return "" + builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written with writeString right after the base data; the Parcel constructor reads it with
        // readString at the same point.
        dest.writeString(this.carPlateNumber);
    }

    public RspCarPlateInfoModel(Parcel in) {
        super(in);
        this.carPlateNumber = in.readString();
    }
}
