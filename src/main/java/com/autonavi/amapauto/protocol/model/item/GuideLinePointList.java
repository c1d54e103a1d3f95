package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One point of the AR-HUD guide line.
 */
@Keep
public class GuideLinePointList implements Parcelable {

    public static final Parcelable.Creator<GuideLinePointList> CREATOR = new Parcelable.Creator<GuideLinePointList>() {
        @Override
        public GuideLinePointList createFromParcel(Parcel in) {
            return new GuideLinePointList(in);
        }

        @Override
        public GuideLinePointList[] newArray(int size) {
            return new GuideLinePointList[size];
        }
    };

    private double longitude;
    private double latitude;

    public GuideLinePointList() {
    }

    public GuideLinePointList(Parcel in) {
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "GuideLinePointList{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
