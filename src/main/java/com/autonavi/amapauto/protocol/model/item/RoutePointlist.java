package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One point of the route shape for the AR-HUD.
 */
@Keep
public class RoutePointlist implements Parcelable {

    public static final Parcelable.Creator<RoutePointlist> CREATOR = new Parcelable.Creator<RoutePointlist>() {
        @Override
        public RoutePointlist createFromParcel(Parcel in) {
            return new RoutePointlist(in);
        }

        @Override
        public RoutePointlist[] newArray(int size) {
            return new RoutePointlist[size];
        }
    };

    private double longitude;
    private double latitude;

    public RoutePointlist() {
    }

    public RoutePointlist(Parcel in) {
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
        return "RoutePointlist{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
