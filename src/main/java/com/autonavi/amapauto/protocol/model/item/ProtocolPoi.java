package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One POI as the protocol models carry it (start, end or via point).
 */
@Keep
public class ProtocolPoi implements Parcelable {

    public static final Parcelable.Creator<ProtocolPoi> CREATOR = new Parcelable.Creator<ProtocolPoi>() {
        @Override
        public ProtocolPoi createFromParcel(Parcel in) {
            return new ProtocolPoi(in);
        }

        @Override
        public ProtocolPoi[] newArray(int size) {
            return new ProtocolPoi[size];
        }
    };

    private String poiName;
    private String poiId;
    private int poiType;
    private String typeCode;
    private String address;
    private String poiCategory;
    private double latitude;
    private double longitude;
    private double entryLatitude;
    private double entryLongitude;

    public ProtocolPoi() {
    }

    public ProtocolPoi(Parcel in) {
        this.poiName = in.readString();
        this.poiId = in.readString();
        this.poiType = in.readInt();
        this.typeCode = in.readString();
        this.address = in.readString();
        this.poiCategory = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.entryLatitude = in.readDouble();
        this.entryLongitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiName);
        dest.writeString(poiId);
        dest.writeInt(poiType);
        dest.writeString(typeCode);
        dest.writeString(address);
        dest.writeString(poiCategory);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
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

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiCategory() {
        return poiCategory;
    }

    public void setPoiCategory(String poiCategory) {
        this.poiCategory = poiCategory;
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

    /** Same as {@link #getPoiType()}. */
    public int u() {
        return getPoiType();
    }

    /** Same as {@link #getTypeCode()}. */
    public String v() {
        return getTypeCode();
    }

    @Override
    public String toString() {
        return "ProtocolPoi{poiName=" + poiName + ", poiId=" + poiId + ", poiType=" + poiType + ", typeCode=" + typeCode + ", address=" + address + ", poiCategory=" + poiCategory + ", latitude=" + latitude + ", longitude=" + longitude + ", entryLatitude=" + entryLatitude + ", entryLongitude=" + entryLongitude + "}";
    }
}
