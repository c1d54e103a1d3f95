/*
 * Parcelable request under protocol ID 80113 that carries a latitude, a coordinate type and a
 * longitude. They are written after the base class data in the order latitude, type, longitude, as
 * double, int, double. The parcel constructor reads them back with the same types in the same
 * order. A mismatch in either type or order would misread every later value, because an int and a
 * double take different widths in the parcel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 请求坐标转换
 */
@Keep
public class ReqCoordinateTransformInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCoordinateTransformInfoModel> CREATOR = new Creator<ReqCoordinateTransformInfoModel>() {
        @Override
        public ReqCoordinateTransformInfoModel createFromParcel(Parcel parcel) {
            return new ReqCoordinateTransformInfoModel(parcel);
        }

        @Override
        public ReqCoordinateTransformInfoModel[] newArray(int n) {
            return new ReqCoordinateTransformInfoModel[n];
        }
    };

    @ParamRange(isLonLat = true)
    private double latitudeValue;    // 纬度值
    @ParamRange(isLonLat = true)
    private int latlongType;    // 经纬度类型
    @ParamRange(isLonLat = true)
    private double longitudeValue;    // 经度值

    public ReqCoordinateTransformInfoModel() {
        setProtocolID(80113);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLatitudeValue() {
        return this.latitudeValue;
    }

    public int getLatlongType() {
        return this.latlongType;
    }

    public double getLongitudeValue() {
        return this.longitudeValue;
    }

    public void setLatitudeValue(double latitudeValue) {
        this.latitudeValue = latitudeValue;
    }

    public void setLatlongType(int latlongType) {
        this.latlongType = latlongType;
    }

    public void setLongitudeValue(double longitudeValue) {
        this.longitudeValue = longitudeValue;
    }

    @Override
    public String toString() {
        return "latitudeValue: " + this.latitudeValue + "\nlatlongType: " + this.latlongType + "\nlongitudeValue: " + this.longitudeValue + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeDouble(this.latitudeValue);
        parcel.writeInt(this.latlongType);
        parcel.writeDouble(this.longitudeValue);
    }

    /**
     * Latitude comes first here, with the type between the two doubles; passing the two
     * coordinates in the other order still compiles without error.
     */
    public ReqCoordinateTransformInfoModel(double latitudeValue, int latlongType, double longitudeValue) {
        setProtocolID(80113);
        this.latitudeValue = latitudeValue;
        this.latlongType = latlongType;
        this.longitudeValue = longitudeValue;
    }

    public ReqCoordinateTransformInfoModel(Parcel parcel) {
        super(parcel);
        // These reads match writeToParcel exactly: double, int, double.
        this.latitudeValue = parcel.readDouble();
        this.latlongType = parcel.readInt();
        this.longitudeValue = parcel.readDouble();
    }
}
