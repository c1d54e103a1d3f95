/*
 * Carries one traffic-sign reading, sent under protocol ID 30413: a speed-limit value, horizontal,
 * vertical and lane distances, a sign type, and an optional list of further limit values. After
 * the base fields, writeToParcel emits the five ints and then the list, and the Parcel constructor
 * reads them back in that exact order. The creator is assigned in a static block rather than
 * inline, which works the same for callers.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.ArrayList;

import unnamed.ParamRange;

@Keep
public class TSRInfoModel extends ProtocolBaseModel {

    /**
     * Horizontal, vertical and speed-limit fields are marked must-fill but default to 0, so an
     * unset value still parcels as 0.
     */
    @ParamRange(isMustFill = true)
    private int horizontalDistance = 0;

    private int laneDistance = 0;

    private ArrayList<Integer> otherSpeedLimitValues;

    /**
     * Annotated 0 to 6; the setter does not check it.
     */
    @ParamRange(maxValue = 6, minValue = 0)
    private int signType = 0;

    @ParamRange(isMustFill = true)
    private int speedLimitValue = 0;

    @ParamRange(isMustFill = true)
    private int verticalDistance = 0;

    public TSRInfoModel() {
        setProtocolID(30413);
    }

    public int getHorizontalDistance() {
        return horizontalDistance;
    }

    public int getLaneDistance() {
        return laneDistance;
    }

    public ArrayList<Integer> getOtherSpeedLimitValues() {
        return otherSpeedLimitValues;
    }

    public int getSignType() {
        return signType;
    }

    public int getSpeedLimitValue() {
        return speedLimitValue;
    }

    public int getVerticalDistance() {
        return verticalDistance;
    }

    public void setHorizontalDistance(int horizontalDistance) {
        this.horizontalDistance = horizontalDistance;
    }

    public void setLaneDistance(int laneDistance) {
        this.laneDistance = laneDistance;
    }

    public void setOtherSpeedLimitValues(ArrayList<Integer> otherSpeedLimitValues) {
        this.otherSpeedLimitValues = otherSpeedLimitValues;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setSpeedLimitValue(int speedLimitValue) {
        this.speedLimitValue = speedLimitValue;
    }

    public void setVerticalDistance(int verticalDistance) {
        this.verticalDistance = verticalDistance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.speedLimitValue);
        parcel.writeInt(this.horizontalDistance);
        parcel.writeInt(this.verticalDistance);
        parcel.writeInt(this.signType);
        parcel.writeInt(this.laneDistance);
        // writeList tags each element with its type; a null list is written as a length of -1.
        parcel.writeList(this.otherSpeedLimitValues);
    }

    public TSRInfoModel(Parcel parcel) {
        super(parcel);
        this.speedLimitValue = parcel.readInt();
        this.horizontalDistance = parcel.readInt();
        this.verticalDistance = parcel.readInt();
        this.signType = parcel.readInt();
        this.laneDistance = parcel.readInt();
        // A fresh list is created because readList appends into the list it is given; with a -1
        // length nothing is added, so a null list that was sent comes back empty, not null.
        this.otherSpeedLimitValues = new ArrayList<>();
        parcel.readList(this.otherSpeedLimitValues, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TSRInfoModel> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<TSRInfoModel>() {
            @Override
            public TSRInfoModel createFromParcel(Parcel parcel) {
                return new TSRInfoModel(parcel);
            }

            @Override
            public TSRInfoModel[] newArray(int size) {
                return new TSRInfoModel[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
