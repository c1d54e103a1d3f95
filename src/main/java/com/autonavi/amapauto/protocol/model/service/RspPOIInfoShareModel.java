package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A POI that the user shares from the navigation app (protocol 80109).
 */
public class RspPOIInfoShareModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspPOIInfoShareModel> CREATOR = new Parcelable.Creator<RspPOIInfoShareModel>() {
        @Override
        public RspPOIInfoShareModel createFromParcel(Parcel in) {
            return new RspPOIInfoShareModel(in);
        }

        @Override
        public RspPOIInfoShareModel[] newArray(int size) {
            return new RspPOIInfoShareModel[size];
        }
    };

    private String poiName;
    private String poiId;
    private String address;
    private String tel;
    private int typeCode;
    private double latitude;
    private double longitude;
    private double entry_latitude;
    private double entry_longitude;
    private int distance;
    private int homecopType;

    public RspPOIInfoShareModel() {
        setProtocolID(80109);
    }

    public RspPOIInfoShareModel(Parcel in) {
        super(in);
        this.poiName = in.readString();
        this.poiId = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.typeCode = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.entry_latitude = in.readDouble();
        this.entry_longitude = in.readDouble();
        this.distance = in.readInt();
        this.homecopType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiName);
        dest.writeString(poiId);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeInt(typeCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(entry_latitude);
        dest.writeDouble(entry_longitude);
        dest.writeInt(distance);
        dest.writeInt(homecopType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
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

    public double getEntry_latitude() {
        return entry_latitude;
    }

    public void setEntry_latitude(double entry_latitude) {
        this.entry_latitude = entry_latitude;
    }

    public double getEntry_longitude() {
        return entry_longitude;
    }

    public void setEntry_longitude(double entry_longitude) {
        this.entry_longitude = entry_longitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHomecopType() {
        return homecopType;
    }

    public void setHomecopType(int homecopType) {
        this.homecopType = homecopType;
    }

    @Override
    public String toString() {
        return "RspPOIInfoShareModel{" + "poiName=" + poiName + ", "
                + "poiId=" + poiId + ", "
                + "address=" + address + ", "
                + "tel=" + tel + ", "
                + "typeCode=" + typeCode + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "entry_latitude=" + entry_latitude + ", "
                + "entry_longitude=" + entry_longitude + ", "
                + "distance=" + distance + ", "
                + "homecopType=" + homecopType + "}";
    }
}
