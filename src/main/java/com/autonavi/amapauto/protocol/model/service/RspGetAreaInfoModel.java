/*
 * Carries an area lookup result under protocol ID 80030: an area code, place names from country
 * down to district, a coordinate pair, country and city codes, and two address strings. Instances
 * are filled through the constructors or setters and flattened by writeToParcel. CREATOR rebuilds
 * them through the Parcel constructor, which reads the same fields in the same order after the
 * base model's fields. Only the first five strings are always in the parcel. The rest follow only
 * when getDataVersion() is at least 1, so writer and reader must see the same data version to stay
 * aligned.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGetAreaInfoModel extends ProtocolBaseModel {
    private String areaCode;//区域标识番号
    private String cityName;//城市名称
    private String countryName;//国家名称
    private String districyName;
    private String provinceName;
    /**
     * The fields from here to fullAddress form the versioned block. They are parcelled only when
     * getDataVersion() >= 1; otherwise they keep their defaults (0.0 or null) on the receiving
     * side.
     */
    private double longitude;
    private double latitude;
    private String countryCode;
    private String cityCode;
    private String address;
    private String fullAddress;


    /**
     * Rebuilds an instance from a Parcel through the Parcel constructor; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<RspGetAreaInfoModel> CREATOR = new Creator<RspGetAreaInfoModel>() {
        @Override
        public RspGetAreaInfoModel createFromParcel(Parcel source) {
            return new RspGetAreaInfoModel(source);
        }

        @Override
        public RspGetAreaInfoModel[] newArray(int size) {
            return new RspGetAreaInfoModel[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDistricyName() {
        return districyName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDistricyName(String districyName) {
        this.districyName = districyName;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Builds one line per field, each made of the name, a colon and the value, in parcel order; a
     * null string prints as the text null.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("areaCode");
        stringBuilder.append(": ");
        stringBuilder.append(this.areaCode);
        stringBuilder.append("\n");
        stringBuilder.append("cityName");
        stringBuilder.append(": ");
        stringBuilder.append(this.cityName);
        stringBuilder.append("\n");
        stringBuilder.append("countryName");
        stringBuilder.append(": ");
        stringBuilder.append(this.countryName);
        stringBuilder.append("\n");
        stringBuilder.append("districyName");
        stringBuilder.append(": ");
        stringBuilder.append(this.districyName);
        stringBuilder.append("\n");
        stringBuilder.append("provinceName");
        stringBuilder.append(": ");
        stringBuilder.append(this.provinceName);
        stringBuilder.append("\n");
        stringBuilder.append("longitude");
        stringBuilder.append(":");
        stringBuilder.append(this.longitude);
        stringBuilder.append("\n");
        stringBuilder.append("latitude");
        stringBuilder.append(":");
        stringBuilder.append(this.latitude);
        stringBuilder.append("\n");
        stringBuilder.append("countryCode");
        stringBuilder.append(":");
        stringBuilder.append(this.countryCode);
        stringBuilder.append("\n");
        stringBuilder.append("cityCode");
        stringBuilder.append(":");
        stringBuilder.append(this.cityCode);
        stringBuilder.append("\n");
        stringBuilder.append("address");
        stringBuilder.append(":");
        stringBuilder.append(this.address);
        stringBuilder.append("\n");
        stringBuilder.append("fullAddress");
        stringBuilder.append(":");
        stringBuilder.append(this.fullAddress);
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    /**
     * Base fields go first through super, then the five strings that are always present. This
     * order is the wire format and must match the Parcel constructor field for field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.areaCode);
        parcel.writeString(this.cityName);
        parcel.writeString(this.countryName);
        parcel.writeString(this.districyName);
        parcel.writeString(this.provinceName);
        // With a data version below 1, nothing after provinceName is written, so such a parcel
        // holds only the five strings after the base fields.
        if (getDataVersion() >= 1) {
            parcel.writeDouble(this.longitude);
            parcel.writeDouble(this.latitude);
            parcel.writeString(this.countryCode);
            parcel.writeString(this.cityCode);
            parcel.writeString(this.address);
            parcel.writeString(this.fullAddress);
        }
    }

    /**
     * Sets only the five original fields. The coordinates stay 0.0 and the codes and addresses
     * stay null until their setters are called.
     */
    public RspGetAreaInfoModel(String areaCode, String cityName, String countryName, String districyName, String provinceName) {
        setProtocolID(80030);
        this.areaCode = areaCode;
        this.cityName = cityName;
        this.countryName = countryName;
        this.districyName = districyName;
        this.provinceName = provinceName;
    }

    public RspGetAreaInfoModel() {
        setProtocolID(80030);
    }

    /**
     * Reads in exactly the writeToParcel order. super(parcel) runs first because the base fields
     * sit at the front of the parcel.
     */
    public RspGetAreaInfoModel(Parcel parcel) {
        super(parcel);
        this.areaCode = parcel.readString();
        this.cityName = parcel.readString();
        this.countryName = parcel.readString();
        this.districyName = parcel.readString();
        this.provinceName = parcel.readString();
        // This must be the same test as in writeToParcel. If only one side took the versioned
        // block, every later read would be misaligned.
        if (getDataVersion() >= 1) {
            this.longitude = parcel.readDouble();
            this.latitude = parcel.readDouble();
            this.countryCode = parcel.readString();
            this.cityCode = parcel.readString();
            this.address = parcel.readString();
            this.fullAddress = parcel.readString();
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reports model version 1, the version at which the extended block above is parcelled.
     */
    public int getModelVersion() {
        return 1;
    }
}
