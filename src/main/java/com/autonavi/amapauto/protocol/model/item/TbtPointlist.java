package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One turn-by-turn point for the AR-HUD.
 */
@Keep
public class TbtPointlist implements Parcelable {

    public static final Parcelable.Creator<TbtPointlist> CREATOR = new Parcelable.Creator<TbtPointlist>() {
        @Override
        public TbtPointlist createFromParcel(Parcel in) {
            return new TbtPointlist(in);
        }

        @Override
        public TbtPointlist[] newArray(int size) {
            return new TbtPointlist[size];
        }
    };

    private double longitude;
    private double latitude;

    public TbtPointlist() {
    }

    public TbtPointlist(Parcel in) {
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
        return "TbtPointlist{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
