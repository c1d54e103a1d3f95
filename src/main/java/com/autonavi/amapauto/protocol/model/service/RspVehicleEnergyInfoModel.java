package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The energy type of the car (protocol 80146): fuel, electric or hybrid.
 */
public class RspVehicleEnergyInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspVehicleEnergyInfoModel> CREATOR = new Parcelable.Creator<RspVehicleEnergyInfoModel>() {
        @Override
        public RspVehicleEnergyInfoModel createFromParcel(Parcel in) {
            return new RspVehicleEnergyInfoModel(in);
        }

        @Override
        public RspVehicleEnergyInfoModel[] newArray(int size) {
            return new RspVehicleEnergyInfoModel[size];
        }
    };

    private int powerType;

    public RspVehicleEnergyInfoModel() {
        setProtocolID(80146);
    }

    public RspVehicleEnergyInfoModel(Parcel in) {
        super(in);
        this.powerType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(powerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    @Override
    public String toString() {
        return "RspVehicleEnergyInfoModel{" + "powerType=" + powerType + "}";
    }
}
