/*
 * Carries a latitude and longitude as doubles to ask for the area containing that point, under
 * protocol ID 80030. It can be built empty and filled by setters, or built in one call with both
 * values. The pair then travels through an Android Parcel after the base state, latitude first.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 获取当前点所在地区信息
 */
@Keep
public class ReqGetAreaInfoModel extends ProtocolBaseModel {

    public ReqGetAreaInfoModel() {
        setProtocolID(80030);
    }
    /**
     * 纬度
     */
    @ParamRange(isLonLat = true)
    private double lat;

    /**
     * 经度
     */
    @ParamRange(isLonLat = true)
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        // Prints two lines; for example, lat 31.2 and lon 121.5 give "lat: 31.2\nlon: 121.5\n".
        return "lat: " + lat + "\n"
                + "lon: " + lon + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
    }

    /**
     * Takes latitude first, then longitude, and sets protocol ID 80030 itself, just as the
     * no-argument constructor does.
     */
    public ReqGetAreaInfoModel(double lat, double lon) {
        setProtocolID(80030);    this.lat = lat;    this.lon = lon;
    }

    public static final Parcelable.Creator<ReqGetAreaInfoModel> CREATOR = new Parcelable.Creator<ReqGetAreaInfoModel>() {
        @Override
        public ReqGetAreaInfoModel createFromParcel(Parcel parcel) {
            return new ReqGetAreaInfoModel(parcel);        
        }

        @Override
        public ReqGetAreaInfoModel[] newArray(int size) {
            return new ReqGetAreaInfoModel[size];
        }
    };

    public ReqGetAreaInfoModel(Parcel parcel) {
        super(parcel);
        // Reads in the order writeToParcel wrote: base state, then lat, then lon.
        lat = parcel.readDouble();
        lon = parcel.readDouble();
    }
}
