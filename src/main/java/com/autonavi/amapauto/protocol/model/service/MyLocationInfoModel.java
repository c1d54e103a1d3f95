package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The current position as names (protocol 30002): POI, address, city and district.
 */
public class MyLocationInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<MyLocationInfoModel> CREATOR = new Parcelable.Creator<MyLocationInfoModel>() {
        @Override
        public MyLocationInfoModel createFromParcel(Parcel in) {
            return new MyLocationInfoModel(in);
        }

        @Override
        public MyLocationInfoModel[] newArray(int size) {
            return new MyLocationInfoModel[size];
        }
    };

    private String poiName;
    private String address;
    private String cityName;
    private String districtName;

    public MyLocationInfoModel() {
        setProtocolID(30002);
    }

    public MyLocationInfoModel(Parcel in) {
        super(in);
        this.poiName = in.readString();
        this.address = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeString(cityName);
        dest.writeString(districtName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 3;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String toString() {
        return "MyLocationInfoModel{" + "poiName=" + poiName + ", "
                + "address=" + address + ", "
                + "cityName=" + cityName + ", "
                + "districtName=" + districtName + "}";
    }
}
