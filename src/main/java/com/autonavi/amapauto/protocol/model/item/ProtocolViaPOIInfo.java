package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A via point of a route: name, address, position and type code, and its entrance.
 */
public class ProtocolViaPOIInfo extends ProtocolBaseModel {

    public static final Parcelable.Creator<ProtocolViaPOIInfo> CREATOR = new Parcelable.Creator<ProtocolViaPOIInfo>() {
        @Override
        public ProtocolViaPOIInfo createFromParcel(Parcel in) {
            return new ProtocolViaPOIInfo(in);
        }

        @Override
        public ProtocolViaPOIInfo[] newArray(int size) {
            return new ProtocolViaPOIInfo[size];
        }
    };

    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String poiType;
    private String poiId;
    private double entryLatitude;
    private double entryLongitude;

    public ProtocolViaPOIInfo() {
    }

    public ProtocolViaPOIInfo(Parcel in) {
        super(in);
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.poiType = in.readString();
        this.poiId = in.readString();
        this.entryLatitude = in.readDouble();
        this.entryLongitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiType);
        dest.writeString(poiId);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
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

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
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
        return "ProtocolViaPOIInfo{" + "name=" + name + ", "
                + "address=" + address + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "poiType=" + poiType + ", "
                + "poiId=" + poiId + ", "
                + "entryLatitude=" + entryLatitude + ", "
                + "entryLongitude=" + entryLongitude + "}";
    }
}
