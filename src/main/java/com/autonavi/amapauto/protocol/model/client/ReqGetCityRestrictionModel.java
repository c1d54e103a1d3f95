/*
 * Asks for a city's driving-restriction information by city name and an int request type, under
 * protocol ID 80182. Callers fill it through the setters after the no-argument constructor. Both
 * values then cross an Android Parcel after the base state, name first.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 获取城市限行信息
 */
@Keep
public class ReqGetCityRestrictionModel extends ProtocolBaseModel {

    public ReqGetCityRestrictionModel() {
        setProtocolID(80182);
    }
    /**
     * 城市名
     */
    private String cityName;

    /**
     * 请求类型
     */
    private int requestType = 0;

    public String getCityName() {
        return cityName;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * The name may be left null; Parcel.writeString accepts null and readString returns null, and
     * toString then prints "cityName: null".
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "cityName: " + cityName + "\n"
                + "requestType: " + requestType + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The string goes before the int, and the Parcel constructor calls readString and then
        // readInt in that same order.
        parcel.writeString(cityName);
        parcel.writeInt(requestType);
    }

    public static final Parcelable.Creator<ReqGetCityRestrictionModel> CREATOR = new Parcelable.Creator<ReqGetCityRestrictionModel>() {
        @Override
        public ReqGetCityRestrictionModel createFromParcel(Parcel parcel) {
            return new ReqGetCityRestrictionModel(parcel);        
        }

        @Override
        public ReqGetCityRestrictionModel[] newArray(int size) {
            return new ReqGetCityRestrictionModel[size];
        }
    };

    public ReqGetCityRestrictionModel(Parcel parcel) {
        super(parcel);
        cityName = parcel.readString();
        // Overwrites the field's 0 initializer with the value read from the Parcel.
        requestType = parcel.readInt();
    }
}
