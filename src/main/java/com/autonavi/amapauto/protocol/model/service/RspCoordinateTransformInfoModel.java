/*
 * Holds a latitude, a longitude and an integer coordinate type as a parcelable protocol message
 * tagged with ID 80113. Either the no-arg constructor or the three-value constructor stamps the
 * ID, and the three-value one also fills every field in one call. writeToParcel emits the base
 * data and then latitude, type and longitude, and the Parcel constructor reads them in exactly
 * that sequence. Reordering only one side would misread the doubles and the int.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RspCoordinateTransformInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspCoordinateTransformInfoModel> CREATOR = new Parcelable.Creator<RspCoordinateTransformInfoModel>() {

        @Override // android.os.Parcelable.Creator
        public RspCoordinateTransformInfoModel createFromParcel(Parcel parcel) {
            return new RspCoordinateTransformInfoModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspCoordinateTransformInfoModel[] newArray(int size) {
            return new RspCoordinateTransformInfoModel[size];
        }
    };
    /**
     * All three coordinate fields, the integer type included, carry the same ParamRange marker
     * with isLonLat set.
     */
    @ParamRange(isLonLat = true)
    private double latitudeValue;
    @ParamRange(isLonLat = true)
    private int latlongType;
    @ParamRange(isLonLat = true)
    private double longitudeValue;

    public int describeContents() {
        return 0;
    }

    public RspCoordinateTransformInfoModel() {
        setProtocolID(80113);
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

    public String toString() {
        return "latitudeValue: " + this.latitudeValue + "\n" + "latlongType: " + this.latlongType + "\n" + "longitudeValue: " + this.longitudeValue + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(this.latitudeValue);
        // The int sits between the two doubles, so readers must follow this double, int, double
        // layout.
        parcel.writeInt(this.latlongType);
        parcel.writeDouble(this.longitudeValue);
    }

    /**
     * Arguments arrive in latitude, type, longitude order, the same order used on the parcel.
     */
    public RspCoordinateTransformInfoModel(double latitudeValue, int latlongType, double longitudeValue) {
        setProtocolID(80113);
        this.latitudeValue = latitudeValue;
        this.latlongType = latlongType;
        this.longitudeValue = longitudeValue;
    }

    /**
     * Unlike the other two constructors, this one does not call setProtocolID itself.
     */
    public RspCoordinateTransformInfoModel(Parcel parcel) {
        super(parcel);
        this.latitudeValue = parcel.readDouble();
        this.latlongType = parcel.readInt();
        this.longitudeValue = parcel.readDouble();
    }
}
