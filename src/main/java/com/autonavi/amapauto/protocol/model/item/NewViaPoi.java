package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One via point of the current route (newer form, with the POI id).
 */
@Keep
public class NewViaPoi implements Parcelable {

    public static final Parcelable.Creator<NewViaPoi> CREATOR = new Parcelable.Creator<NewViaPoi>() {
        @Override
        public NewViaPoi createFromParcel(Parcel in) {
            return new NewViaPoi(in);
        }

        @Override
        public NewViaPoi[] newArray(int size) {
            return new NewViaPoi[size];
        }
    };

    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String poiId;

    public NewViaPoi() {
    }

    public NewViaPoi(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.poiId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiId);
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

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return "NewViaPoi{name=" + name + ", address=" + address + ", latitude=" + latitude + ", longitude=" + longitude + ", poiId=" + poiId + "}";
    }
}
