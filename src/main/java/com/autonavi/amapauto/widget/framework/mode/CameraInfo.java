package com.autonavi.amapauto.widget.framework.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The nearest camera ahead in cruise mode, as the widgets show it: position, camera type,
 * distance to it and its speed limit.
 */
public class CameraInfo implements Parcelable {
    public double longitude;
    public double latitude;
    public int type;
    public int distance;
    public int speedLimit;

    public CameraInfo(double longitude, double latitude, int type, int distance, int speedLimit) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.type = type;
        this.distance = distance;
        this.speedLimit = speedLimit;
    }

    protected CameraInfo(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        type = in.readInt();
        distance = in.readInt();
        speedLimit = in.readInt();
    }

    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo(in);
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(type);
        dest.writeInt(distance);
        dest.writeInt(speedLimit);
    }

    @Override
    public String toString() {
        return "CameraInfo{longitude=" + longitude + ", latitude=" + latitude + ", type=" + type
                + ", distance=" + distance + ", speedLimit=" + speedLimit + "}";
    }
}
