package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city that a route passes through.
 */
public class ProtocolCityInfo implements Parcelable {

    public static final Parcelable.Creator<ProtocolCityInfo> CREATOR = new Parcelable.Creator<ProtocolCityInfo>() {
        @Override
        public ProtocolCityInfo createFromParcel(Parcel in) {
            return new ProtocolCityInfo(in);
        }

        @Override
        public ProtocolCityInfo[] newArray(int size) {
            return new ProtocolCityInfo[size];
        }
    };

    private String cityName;

    public ProtocolCityInfo() {
    }

    public ProtocolCityInfo(String cityName) {
        this.cityName = cityName;
    }

    protected ProtocolCityInfo(Parcel in) {
        this.cityName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "ProtocolCityInfo{" + "cityName=" + cityName + "}";
    }
}
