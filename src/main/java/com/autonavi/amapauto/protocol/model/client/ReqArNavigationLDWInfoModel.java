/*
 * Sends three int values and one double (lane, laneDistanceFusion, laneLineViolation and
 * laneMarkerType) as a Parcelable protocol request tagged with protocol ID 80123. Setters fill the
 * values, writeToParcel writes them after the base content, and the Parcel constructor reads them
 * back in the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ReqArNavigationLDWInfoModel extends ProtocolBaseModel {
    private int lane;
    /**
     * This is the only double here. It sits second in the parcel, between the int lane and the int
     * laneLineViolation.
     */
    private double laneDistanceFusion;

    /**
     * The annotation marks this int with isLonLat = true. Nothing in this class reads that flag,
     * and the field is serialized as a plain int like the others.
     */
    @ParamRange(isLonLat = true)
    private int laneLineViolation;
    private int laneMarkerType;

    public ReqArNavigationLDWInfoModel() {
        setProtocolID(80123);
    }

    public int getLane() {
        return this.lane;
    }

    public double getLaneDistanceFusion() {
        return this.laneDistanceFusion;
    }

    public int getLaneLineViolation() {
        return this.laneLineViolation;
    }

    public int getLaneMarkerType() {
        return this.laneMarkerType;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public void setLaneDistanceFusion(double laneDistanceFusion) {
        this.laneDistanceFusion = laneDistanceFusion;
    }

    public void setLaneLineViolation(int laneLineViolation) {
        this.laneLineViolation = laneLineViolation;
    }

    public void setLaneMarkerType(int laneMarkerType) {
        this.laneMarkerType = laneMarkerType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("lane: " + this.lane + "\n");
        sb.append("laneDistanceFusion: " + this.laneDistanceFusion + "\n");
        sb.append("laneLineViolation: " + this.laneLineViolation + "\n");
        sb.append("laneMarkerType: " + this.laneMarkerType + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is int, double, int, int. The reader must call readInt and readDouble in
        // exactly that pattern, because reading the double with readInt would misplace every field
        // after it.
        dest.writeInt(this.lane);
        dest.writeDouble(this.laneDistanceFusion);
        dest.writeInt(this.laneLineViolation);
        dest.writeInt(this.laneMarkerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel step for step after super(in) restores the base content.
     */
    public ReqArNavigationLDWInfoModel(Parcel in) {
        super(in);
        this.lane = in.readInt();
        this.laneDistanceFusion = in.readDouble();
        this.laneLineViolation = in.readInt();
        this.laneMarkerType = in.readInt();
    }

    public static final Parcelable.Creator<ReqArNavigationLDWInfoModel> CREATOR = new Parcelable.Creator<ReqArNavigationLDWInfoModel>() {
        @Override
        public ReqArNavigationLDWInfoModel createFromParcel(Parcel in) {
            return new ReqArNavigationLDWInfoModel(in);
        }

        @Override
        public ReqArNavigationLDWInfoModel[] newArray(int size) {
            return new ReqArNavigationLDWInfoModel[size];
        }
    };
}
