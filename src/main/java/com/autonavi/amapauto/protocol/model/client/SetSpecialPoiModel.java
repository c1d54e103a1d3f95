package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Sets the home (type 1) or company (type 2) POI of the user (protocol 30401).
 */
public class SetSpecialPoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SetSpecialPoiModel> CREATOR = new Parcelable.Creator<SetSpecialPoiModel>() {
        @Override
        public SetSpecialPoiModel createFromParcel(Parcel in) {
            return new SetSpecialPoiModel(in);
        }

        @Override
        public SetSpecialPoiModel[] newArray(int size) {
            return new SetSpecialPoiModel[size];
        }
    };

    private int type;
    private String poiName;
    private String address;
    private double latitude;
    private double longitude;
    private String poiId;

    public SetSpecialPoiModel() {
        setProtocolID(30401);
    }

    public SetSpecialPoiModel(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.poiName = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.poiId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiId);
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

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return "SetSpecialPoiModel{" + "type=" + type + ", "
                + "poiName=" + poiName + ", "
                + "address=" + address + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "poiId=" + poiId + "}";
    }
}
