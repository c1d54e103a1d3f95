package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One destination from the navigation history.
 */
@Keep
public class HistoryPoiInfo implements Parcelable {

    public static final Parcelable.Creator<HistoryPoiInfo> CREATOR = new Parcelable.Creator<HistoryPoiInfo>() {
        @Override
        public HistoryPoiInfo createFromParcel(Parcel in) {
            return new HistoryPoiInfo(in);
        }

        @Override
        public HistoryPoiInfo[] newArray(int size) {
            return new HistoryPoiInfo[size];
        }
    };

    private String poiId;
    private String poiName;
    private String address;
    private String poiType;
    private double latitude;
    private double longitude;
    private double entryLatitude;
    private double entryLongitude;
    private int distance;

    public HistoryPoiInfo() {
    }

    public HistoryPoiInfo(Parcel in) {
        this.poiId = in.readString();
        this.poiName = in.readString();
        this.address = in.readString();
        this.poiType = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.entryLatitude = in.readDouble();
        this.entryLongitude = in.readDouble();
        this.distance = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeString(poiType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
        dest.writeInt(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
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

    public double getEntryLatitude() {
        return entryLatitude;
    }

    public void setEntryLatitude(double entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public double getEntryLongitude() {
        return entryLongitude;
    }

    public void setEntryLongitude(double entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "HistoryPoiInfo{poiId=" + poiId + ", poiName=" + poiName + ", address=" + address + ", poiType=" + poiType + ", latitude=" + latitude + ", longitude=" + longitude + ", entryLatitude=" + entryLatitude + ", entryLongitude=" + entryLongitude + ", distance=" + distance + "}";
    }
}
