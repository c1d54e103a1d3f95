package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The vehicle information a client sends (protocol 30604).
 */
@Keep
public class CarVehicleInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<CarVehicleInfoModel> CREATOR = new Parcelable.Creator<CarVehicleInfoModel>() {
        @Override
        public CarVehicleInfoModel createFromParcel(Parcel in) {
            return new CarVehicleInfoModel(in);
        }

        @Override
        public CarVehicleInfoModel[] newArray(int size) {
            return new CarVehicleInfoModel[size];
        }
    };

    private String mBrand;
    private String mModel;
    private String mEngineNo;
    private String mVin;
    private double mWeight;
    private double mMaxBatteryEnerygy;
    private int mEnergyUnit;
    private int mPowerType;

    public CarVehicleInfoModel() {
        setProtocolID(30604);
    }

    public CarVehicleInfoModel(Parcel in) {
        super(in);
        this.mBrand = in.readString();
        this.mModel = in.readString();
        this.mEngineNo = in.readString();
        this.mVin = in.readString();
        this.mWeight = in.readDouble();
        this.mMaxBatteryEnerygy = in.readDouble();
        this.mEnergyUnit = in.readInt();
        this.mPowerType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mBrand);
        dest.writeString(mModel);
        dest.writeString(mEngineNo);
        dest.writeString(mVin);
        dest.writeDouble(mWeight);
        dest.writeDouble(mMaxBatteryEnerygy);
        dest.writeInt(mEnergyUnit);
        dest.writeInt(mPowerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getmBrand() {
        return mBrand;
    }

    public void setmBrand(String mBrand) {
        this.mBrand = mBrand;
    }

    public String getmModel() {
        return mModel;
    }

    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    public String getmEngineNo() {
        return mEngineNo;
    }

    public void setmEngineNo(String mEngineNo) {
        this.mEngineNo = mEngineNo;
    }

    public String getmVin() {
        return mVin;
    }

    public void setmVin(String mVin) {
        this.mVin = mVin;
    }

    public double getmWeight() {
        return mWeight;
    }

    public void setmWeight(double mWeight) {
        this.mWeight = mWeight;
    }

    public double getmMaxBatteryEnerygy() {
        return mMaxBatteryEnerygy;
    }

    public void setmMaxBatteryEnerygy(double mMaxBatteryEnerygy) {
        this.mMaxBatteryEnerygy = mMaxBatteryEnerygy;
    }

    public int getmEnergyUnit() {
        return mEnergyUnit;
    }

    public void setmEnergyUnit(int mEnergyUnit) {
        this.mEnergyUnit = mEnergyUnit;
    }

    public int getmPowerType() {
        return mPowerType;
    }

    public void setmPowerType(int mPowerType) {
        this.mPowerType = mPowerType;
    }

    public CarVehicleInfoModel(String brand, String model, String engineNo, String vin, double weight, double maxBatteryEnergy, int energyUnit, int powerType) {
        this();
        this.mBrand = brand;
        this.mModel = model;
        this.mEngineNo = engineNo;
        this.mVin = vin;
        this.mWeight = weight;
        this.mMaxBatteryEnerygy = maxBatteryEnergy;
        this.mEnergyUnit = energyUnit;
        this.mPowerType = powerType;
    }

    @Override
    public String toString() {
        return "CarVehicleInfoModel{mBrand=" + mBrand + ", mModel=" + mModel + ", mEngineNo=" + mEngineNo + ", mVin=" + mVin + ", mWeight=" + mWeight + ", mMaxBatteryEnerygy=" + mMaxBatteryEnerygy + ", mEnergyUnit=" + mEnergyUnit + ", mPowerType=" + mPowerType + "}";
    }
}
