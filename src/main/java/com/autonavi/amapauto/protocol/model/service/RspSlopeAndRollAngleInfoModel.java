/*
 * Carries one location-info string in a Parcelable model with protocol ID 80112. The string is
 * supplied through the one-argument constructor or the setter. It is written after the base-class
 * state, and the Parcel constructor reads it back from the same position.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 坡度角与横滚角信息
 */
@Keep
public class RspSlopeAndRollAngleInfoModel extends ProtocolBaseModel {

    /**
     * 当前位置信息
     */
    private String locationInfo;

    public static final Parcelable.Creator<RspSlopeAndRollAngleInfoModel> CREATOR = new Parcelable.Creator<RspSlopeAndRollAngleInfoModel>() {
        @Override
        public RspSlopeAndRollAngleInfoModel createFromParcel(Parcel source) {
            return new RspSlopeAndRollAngleInfoModel(source);
        }

        @Override
        public RspSlopeAndRollAngleInfoModel[] newArray(int size) {
            return new RspSlopeAndRollAngleInfoModel[size];
        }
    };

    public RspSlopeAndRollAngleInfoModel() {
        // Leaves locationInfo null until setLocationInfo is called.
        setProtocolID(80112);
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public String toString() {
        return "locationInfo: " + locationInfo + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString handles null, so an unset locationInfo is parcelled and read back as null.
        dest.writeString(locationInfo);
    }

    /**
     * Sets the same protocol ID as the no-argument constructor, so both value-based construction
     * paths tag the instance the same way.
     */
    public RspSlopeAndRollAngleInfoModel(String locationInfo) {
        this.locationInfo = locationInfo;
        setProtocolID(80112);
    }

    public RspSlopeAndRollAngleInfoModel(Parcel in) {
        // Reads the string only after super(in) has consumed the base state, mirroring
        // writeToParcel.
        super(in);
        this.locationInfo = in.readString();
    }
}
