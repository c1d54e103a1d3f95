/*
 * Carries a latitude and longitude as doubles for a reverse-geocoding request under protocol ID
 * 80160. There is no all-argument constructor, so callers create an empty instance and call both
 * setters. The pair then crosses an Android Parcel after the base state, latitude first.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 逆地理编码接口
 */
@Keep
public class ReqGeoDecodeModel extends ProtocolBaseModel {

    public ReqGeoDecodeModel() {
        setProtocolID(80160);
    }
    /**
     * 纬度
     */
    @ParamRange(isLonLat = true)
    private double geolatRequst;

    /**
     * 经度
     */
    @ParamRange(isLonLat = true)
    private double geolonRequst;

    public double getGeolatRequst() {
        return geolatRequst;
    }

    public double getGeolonRequst() {
        return geolonRequst;
    }

    /**
     * Stores the value unchanged; both coordinates stay 0.0 until their setters are called, and
     * each field carries ParamRange with isLonLat set.
     */
    public void setGeolatRequst(double geolatRequst) {
        this.geolatRequst = geolatRequst;
    }

    public void setGeolonRequst(double geolonRequst) {
        this.geolonRequst = geolonRequst;
    }

    @Override
    public String toString() {
        return "geolatRequst: " + geolatRequst + "\n"
                + "geolonRequst: " + geolonRequst + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Latitude is written before longitude, and the Parcel constructor reads them in that
        // order; if only one side were reversed, lat 39.9 and lon 116.4 would arrive as lat 116.4
        // and lon 39.9.
        parcel.writeDouble(geolatRequst);
        parcel.writeDouble(geolonRequst);
    }

    public static final Parcelable.Creator<ReqGeoDecodeModel> CREATOR = new Parcelable.Creator<ReqGeoDecodeModel>() {
        @Override
        public ReqGeoDecodeModel createFromParcel(Parcel parcel) {
            return new ReqGeoDecodeModel(parcel);        
        }

        @Override
        public ReqGeoDecodeModel[] newArray(int size) {
            return new ReqGeoDecodeModel[size];
        }
    };

    public ReqGeoDecodeModel(Parcel parcel) {
        super(parcel);
        geolatRequst = parcel.readDouble();
        geolonRequst = parcel.readDouble();
    }
}
