package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The truck parameters that the client reports (protocol 80183): size (m), load (t), axes, type
 * and power type, and the plate.
 */
public class RspGetTruckParmModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspGetTruckParmModel> CREATOR = new Parcelable.Creator<RspGetTruckParmModel>() {
        @Override
        public RspGetTruckParmModel createFromParcel(Parcel in) {
            return new RspGetTruckParmModel(in);
        }

        @Override
        public RspGetTruckParmModel[] newArray(int size) {
            return new RspGetTruckParmModel[size];
        }
    };

    private String carPlateNumber;
    private int carType = -1;
    private int powerType = -1;
    private int carAxes = -1;
    private double carLength;
    private double carWidth;
    private double carHeight;
    private double carLoading;
    private double carRatedLoading;

    public RspGetTruckParmModel() {
        setProtocolID(80183);
    }

    public RspGetTruckParmModel(Parcel in) {
        super(in);
        this.carPlateNumber = in.readString();
        this.carType = in.readInt();
        this.powerType = in.readInt();
        this.carAxes = in.readInt();
        this.carLength = in.readDouble();
        this.carWidth = in.readDouble();
        this.carHeight = in.readDouble();
        this.carLoading = in.readDouble();
        this.carRatedLoading = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(carPlateNumber);
        dest.writeInt(carType);
        dest.writeInt(powerType);
        dest.writeInt(carAxes);
        dest.writeDouble(carLength);
        dest.writeDouble(carWidth);
        dest.writeDouble(carHeight);
        dest.writeDouble(carLoading);
        dest.writeDouble(carRatedLoading);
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

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public int getCarAxes() {
        return carAxes;
    }

    public void setCarAxes(int carAxes) {
        this.carAxes = carAxes;
    }

    public double getCarLength() {
        return carLength;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public double getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(double carWidth) {
        this.carWidth = carWidth;
    }

    public double getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(double carHeight) {
        this.carHeight = carHeight;
    }

    public double getCarLoading() {
        return carLoading;
    }

    public void setCarLoading(double carLoading) {
        this.carLoading = carLoading;
    }

    public double getCarRatedLoading() {
        return carRatedLoading;
    }

    public void setCarRatedLoading(double carRatedLoading) {
        this.carRatedLoading = carRatedLoading;
    }

    @Override
    public String toString() {
        return "RspGetTruckParmModel{" + "carPlateNumber=" + carPlateNumber + ", "
                + "carType=" + carType + ", "
                + "powerType=" + powerType + ", "
                + "carAxes=" + carAxes + ", "
                + "carLength=" + carLength + ", "
                + "carWidth=" + carWidth + ", "
                + "carHeight=" + carHeight + ", "
                + "carLoading=" + carLoading + ", "
                + "carRatedLoading=" + carRatedLoading + "}";
    }
}
