package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One via point of the current route.
 */
@Keep
public class ViaPoi implements Parcelable {

    public static final Parcelable.Creator<ViaPoi> CREATOR = new Parcelable.Creator<ViaPoi>() {
        @Override
        public ViaPoi createFromParcel(Parcel in) {
            return new ViaPoi(in);
        }

        @Override
        public ViaPoi[] newArray(int size) {
            return new ViaPoi[size];
        }
    };

    private String name;
    private String address;
    private double latitude;
    private double longitude;

    public ViaPoi() {
    }

    public ViaPoi(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "ViaPoi{name=" + name + ", address=" + address + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
