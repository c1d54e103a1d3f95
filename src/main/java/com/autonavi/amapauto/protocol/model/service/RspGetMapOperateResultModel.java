/*
 * Response model under protocol ID 80157 describing a place result. It holds city and district
 * names, an entry coordinate pair, a main coordinate pair, and a phone number, POI ID and POI
 * name. Setters fill it, and writeToParcel flattens the base fields and then the nine fields in
 * declaration order. CREATOR rebuilds it through the Parcel constructor, which reads them back in
 * that same order. toString lists the same nine fields for debugging.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RspGetMapOperateResultModel extends ProtocolBaseModel {
    private String cityName;
    private String districtName;
    /**
     * Entry coordinate pair, kept separate from latitude and longitude; entryLatitude is written
     * before entryLongitude.
     */
    private double entryLatitude;
    private double entryLongitude;
    /**
     * Marked with ParamRange(isLonLat = true), as is longitude below; the entry coordinates carry
     * no such mark.
     */
    @ParamRange(isLonLat = true)
    private double latitude;
    @ParamRange(isLonLat = true)
    private double longitude;
    private String phoneNumber;
    private String poiID;
    private String poiName;


    public static final Creator<RspGetMapOperateResultModel> CREATOR = new Creator<RspGetMapOperateResultModel>() {
        @Override
        public RspGetMapOperateResultModel createFromParcel(Parcel source) {
            return new RspGetMapOperateResultModel(source);
        }

        @Override
        public RspGetMapOperateResultModel[] newArray(int size) {
            return new RspGetMapOperateResultModel[size];
        }
    };

    public RspGetMapOperateResultModel() {
        setProtocolID(80157);
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public double getEntryLatitude() {
        return entryLatitude;
    }

    public double getEntryLongitude() {
        return entryLongitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEntryLatitude(double entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public void setEntryLongitude(double entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        // Emits one name: value line per field in parcel order; a null string prints as the text
        // null.
        StringBuilder sb = new StringBuilder();
        sb.append("cityName");
        sb.append(": ");
        sb.append(cityName);
        sb.append("\n");
        sb.append("districtName");
        sb.append(": ");
        sb.append(districtName);
        sb.append("\n");
        sb.append("entryLatitude");
        sb.append(": ");
        sb.append(entryLatitude);
        sb.append("\n");
        sb.append("entryLongitude");
        sb.append(": ");
        sb.append(entryLongitude);
        sb.append("\n");
        sb.append("latitude");
        sb.append(": ");
        sb.append(latitude);
        sb.append("\n");
        sb.append("longitude");
        sb.append(": ");
        sb.append(longitude);
        sb.append("\n");
        sb.append("phoneNumber");
        sb.append(": ");
        sb.append(phoneNumber);
        sb.append("\n");
        sb.append("poiID");
        sb.append(": ");
        sb.append(poiID);
        sb.append("\n");
        sb.append("poiName");
        sb.append(": ");
        sb.append(poiName);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * The field order is the wire format: two strings, then four doubles (entry pair first,
     * latitude before longitude in each pair), then three strings. Swapping two doubles here
     * without the same change in the Parcel constructor raises no error, but it silently exchanges
     * the values on the receiving side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(phoneNumber);
        dest.writeString(poiID);
        dest.writeString(poiName);
    }

    /**
     * Mirrors writeToParcel read for read once super(parcel) has consumed the base fields. Each
     * read must use the same type as the matching write.
     */
    public RspGetMapOperateResultModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        cityName = parcel.readString();
        districtName = parcel.readString();
        entryLatitude = parcel.readDouble();
        entryLongitude = parcel.readDouble();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        phoneNumber = parcel.readString();
        poiID = parcel.readString();
        poiName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
