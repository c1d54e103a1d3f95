/*
 * Holds a reverse-geocoding result inside a parcelable protocol message tagged with ID 80160. It
 * has administrative names and codes from country down to district, a short and a full address,
 * and a point of interest with a name and coordinates. Only the no-arg constructor stamps the ID.
 * writeToParcel writes the base model's data and then eleven strings and two doubles in a fixed
 * sequence, and the Parcel constructor reads the same sequence back. Any field that is added or
 * moved has to change both methods together.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGeoDecodeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspGeoDecodeModel> CREATOR = new Parcelable.Creator<RspGeoDecodeModel>() {

        @Override // android.os.Parcelable.Creator
        public RspGeoDecodeModel createFromParcel(Parcel parcel) {
            return new RspGeoDecodeModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspGeoDecodeModel[] newArray(int size) {
            return new RspGeoDecodeModel[size];
        }
    };
    private String geoAddress;
    private String geoCitycode;
    private String geoCityname;
    /**
     * The country code and name get these fixed defaults only on the no-arg path; an instance
     * built from a parcel takes whatever the sender wrote, including null.
     */
    private String geoCountrycode = "86";
    private String geoCountryname = "中国";
    /**
     * The other strings start null, and toString prints null for any that are left unset.
     */
    private String geoDistrictcode;
    private String geoDistrictname;
    private String geofullAddress;
    private String geoProvincecode;
    private String geoProvincename;
    /**
     * The coordinates default to 0.0 when not set, and the receiving side cannot tell that apart
     * from a real zero value.
     */
    private double poiLatitude;
    private double poiLongitude;
    private String poiName;

    public int describeContents() {
        return 0;
    }

    public RspGeoDecodeModel() {
        setProtocolID(80160);
    }

    public String getGeoAddress() {
        return this.geoAddress;
    }

    public String getGeoCitycode() {
        return this.geoCitycode;
    }

    public String getGeoCityname() {
        return this.geoCityname;
    }

    public String getGeoCountrycode() {
        return this.geoCountrycode;
    }

    public String getGeoCountryname() {
        return this.geoCountryname;
    }

    public String getGeoDistrictcode() {
        return this.geoDistrictcode;
    }

    public String getGeoDistrictname() {
        return this.geoDistrictname;
    }

    public String getGeoProvincecode() {
        return this.geoProvincecode;
    }

    public String getGeoProvincename() {
        return this.geoProvincename;
    }

    public String getGeofullAddress() {
        return this.geofullAddress;
    }

    public double getPoiLatitude() {
        return this.poiLatitude;
    }

    public double getPoiLongitude() {
        return this.poiLongitude;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public void setGeoAddress(String geoAddress) {
        this.geoAddress = geoAddress;
    }

    public void setGeoCitycode(String geoCitycode) {
        this.geoCitycode = geoCitycode;
    }

    public void setGeoCityname(String geoCityname) {
        this.geoCityname = geoCityname;
    }

    public void setGeoCountrycode(String geoCountrycode) {
        this.geoCountrycode = geoCountrycode;
    }

    public void setGeoCountryname(String geoCountryname) {
        this.geoCountryname = geoCountryname;
    }

    public void setGeoDistrictcode(String geoDistrictcode) {
        this.geoDistrictcode = geoDistrictcode;
    }

    public void setGeoDistrictname(String geoDistrictname) {
        this.geoDistrictname = geoDistrictname;
    }

    public void setGeoProvincecode(String geoProvincecode) {
        this.geoProvincecode = geoProvincecode;
    }

    public void setGeoProvincename(String geoProvincename) {
        this.geoProvincename = geoProvincename;
    }

    public void setGeofullAddress(String geofullAddress) {
        this.geofullAddress = geofullAddress;
    }

    public void setPoiLatitude(double poiLatitude) {
        this.poiLatitude = poiLatitude;
    }

    public void setPoiLongitude(double poiLongitude) {
        this.poiLongitude = poiLongitude;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String toString() {
        // Lists the fields in the same order they are parceled, one name: value pair per line.
        return "geoAddress: " + this.geoAddress + "\n" + "geoCitycode: " + this.geoCitycode + "\n" + "geoCityname: " + this.geoCityname + "\n" + "geoCountrycode: " + this.geoCountrycode + "\n" + "geoCountryname: " + this.geoCountryname + "\n" + "geoDistrictcode: " + this.geoDistrictcode + "\n" + "geoDistrictname: " + this.geoDistrictname + "\n" + "geofullAddress: " + this.geofullAddress + "\n" + "geoProvincecode: " + this.geoProvincecode + "\n" + "geoProvincename: " + this.geoProvincename + "\n" + "poiLatitude: " + this.poiLatitude + "\n" + "poiLongitude: " + this.poiLongitude + "\n" + "poiName: " + this.poiName + "\n";
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.geoAddress);
        parcel.writeString(this.geoCitycode);
        parcel.writeString(this.geoCityname);
        // The country defaults are written like any other string, so a receiver sees them unless a
        // setter replaced them.
        parcel.writeString(this.geoCountrycode);
        parcel.writeString(this.geoCountryname);
        parcel.writeString(this.geoDistrictcode);
        parcel.writeString(this.geoDistrictname);
        parcel.writeString(this.geofullAddress);
        parcel.writeString(this.geoProvincecode);
        parcel.writeString(this.geoProvincename);
        // The two doubles sit between geoProvincename and poiName, and the reader relies on that
        // exact position.
        parcel.writeDouble(this.poiLatitude);
        parcel.writeDouble(this.poiLongitude);
        parcel.writeString(this.poiName);
    }

    public RspGeoDecodeModel(Parcel parcel) {
        super(parcel);
        this.geoAddress = parcel.readString();
        this.geoCitycode = parcel.readString();
        this.geoCityname = parcel.readString();
        // Field initializers have already set the country defaults by this point, and this read
        // replaces them.
        this.geoCountrycode = parcel.readString();
        this.geoCountryname = parcel.readString();
        this.geoDistrictcode = parcel.readString();
        this.geoDistrictname = parcel.readString();
        this.geofullAddress = parcel.readString();
        this.geoProvincecode = parcel.readString();
        this.geoProvincename = parcel.readString();
        // Latitude is read before longitude, mirroring the write order.
        this.poiLatitude = parcel.readDouble();
        this.poiLongitude = parcel.readDouble();
        // poiName is the last value and is read after both doubles.
        this.poiName = parcel.readString();
    }
}
