package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Show one POI on the map (protocol 30012).
 */
@Keep
public class ViewPoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ViewPoiModel> CREATOR = new Parcelable.Creator<ViewPoiModel>() {
        @Override
        public ViewPoiModel createFromParcel(Parcel in) {
            return new ViewPoiModel(in);
        }

        @Override
        public ViewPoiModel[] newArray(int size) {
            return new ViewPoiModel[size];
        }
    };

    private int type = -1;
    private String poiName;
    private String address;
    private double latitude;
    private double longitude;
    private int encryptType;
    private String poiid;
    private double entryLatitude;
    private double entryLongitude;

    public ViewPoiModel() {
        setProtocolID(30012);
    }

    public ViewPoiModel(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.poiName = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.encryptType = in.readInt();
        this.poiid = in.readString();
        this.entryLatitude = in.readDouble();
        this.entryLongitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(encryptType);
        dest.writeString(poiid);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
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

    @Override
    public String toString() {
        return "ViewPoiModel{type=" + type + ", poiName=" + poiName + ", address=" + address + ", latitude=" + latitude + ", longitude=" + longitude + ", encryptType=" + encryptType + ", poiid=" + poiid + ", entryLatitude=" + entryLatitude + ", entryLongitude=" + entryLongitude + "}";
    }
}
