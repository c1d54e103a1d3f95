package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The next highway exit (protocol 30410): name and number, direction, serial number, and the
 * distance (m) and time (s) to it.
 */
public class HighwayExitModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<HighwayExitModel> CREATOR = new Parcelable.Creator<HighwayExitModel>() {
        @Override
        public HighwayExitModel createFromParcel(Parcel in) {
            return new HighwayExitModel(in);
        }

        @Override
        public HighwayExitModel[] newArray(int size) {
            return new HighwayExitModel[size];
        }
    };

    private String exitNumber;
    private String exitDirection;
    private String exitSerialNumber;
    private int distance;
    private int time;

    public HighwayExitModel() {
        setProtocolID(30410);
    }

    public HighwayExitModel(Parcel in) {
        super(in);
        this.exitNumber = in.readString();
        this.exitDirection = in.readString();
        this.exitSerialNumber = in.readString();
        this.distance = in.readInt();
        this.time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(exitNumber);
        dest.writeString(exitDirection);
        dest.writeString(exitSerialNumber);
        dest.writeInt(distance);
        dest.writeInt(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public String getExitNumber() {
        return exitNumber;
    }

    public void setExitNumber(String exitNumber) {
        this.exitNumber = exitNumber;
    }

    public String getExitDirection() {
        return exitDirection;
    }

    public void setExitDirection(String exitDirection) {
        this.exitDirection = exitDirection;
    }

    public String getExitSerialNumber() {
        return exitSerialNumber;
    }

    public void setExitSerialNumber(String exitSerialNumber) {
        this.exitSerialNumber = exitSerialNumber;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "HighwayExitModel{" + "exitNumber=" + exitNumber + ", "
                + "exitDirection=" + exitDirection + ", "
                + "exitSerialNumber=" + exitSerialNumber + ", "
                + "distance=" + distance + ", "
                + "time=" + time + "}";
    }
}
