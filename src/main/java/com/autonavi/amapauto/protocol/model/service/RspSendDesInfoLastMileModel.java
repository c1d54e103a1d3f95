/*
 * Carries a destination's last-mile entry point in a Parcelable model tagged with protocol ID
 * 80068: coordinates, name and address, plus POI id, distance, type code and phone in newer data
 * versions. The parcel layout grows by data version. The four base fields are always present,
 * poiid is added from version 1, and distance, poiTypeCode and phone are added from version 2.
 * writeToParcel and the Parcel constructor test the same thresholds in the same order, so a writer
 * and a reader that disagree on getDataVersion() would misalign every later read.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 最后一公里入口点信息
 */
@Keep
public class RspSendDesInfoLastMileModel extends ProtocolBaseModel {

    /**
     * Android finds this field by name when it unparcels the class; createFromParcel goes through
     * the version-aware Parcel constructor.
     */
    public static final Parcelable.Creator<RspSendDesInfoLastMileModel> CREATOR = new Parcelable.Creator<RspSendDesInfoLastMileModel>() {
        @Override
        public RspSendDesInfoLastMileModel createFromParcel(Parcel source) {
            return new RspSendDesInfoLastMileModel(source);
        }

        @Override
        public RspSendDesInfoLastMileModel[] newArray(int size) {
            return new RspSendDesInfoLastMileModel[size];
        }
    };

    /**
     * 最后一公里入口点的经度值
     */
    private double entryLon;
    /**
     * 名称
     */
    private String name;

    /**
     * 最后一公里入口点的纬度值
     */
    private double entryLat;
    /**
     * 入口点的文本地址信息
     */
    private String address;

    /**
     * 兴趣点id
     */
    private String poiid;

    /**
     * 距离
     */
    private int distance;

    /**
     * POI类型编码
     */
    private String poiTypeCode;

    /**
     * 联系电话
     */
    private String phone;

    public RspSendDesInfoLastMileModel() {
        // Sets only the protocol ID, so every field keeps its default of null or 0.0 or 0 until
        // its setter runs.
        setProtocolID(80068);
    }

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPoiTypeCode() {
        return poiTypeCode;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoiTypeCode(String poiTypeCode) {
        this.poiTypeCode = poiTypeCode;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    @Override
    public String toString() {
        return "address: " + address + "\n" + "name: " + name + "\n" + "entryLat: " + entryLat + "\n" + "entryLon: "
                + entryLon + "\n" + "poiid: " + poiid + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Longitude is written before name and latitude; the reader follows this exact sequence,
        // not the lat-then-lon order one might expect.
        dest.writeDouble(entryLon);
        dest.writeString(name);
        dest.writeDouble(entryLat);
        dest.writeString(address);
        // Version-gated values are appended after the four fixed ones, so a version-0 parcel is a
        // prefix of a version-2 one. For example, at version 1 the parcel holds five values, and
        // distance, poiTypeCode and phone keep their defaults of 0 and null on read.
        if (getDataVersion() >= 1)
            dest.writeString(poiid);
        // Each of these three values is written only when the version is at least 2, in the same
        // order the reader expects.
        if (getDataVersion() >= 2) {
            dest.writeInt(distance);
            dest.writeString(poiTypeCode);
            dest.writeString(phone);
        }
    }

    /**
     * Fills the four unversioned fields and sets the same protocol ID as the no-argument
     * constructor; the versioned fields stay null or 0.
     */
    public RspSendDesInfoLastMileModel(double entryLon, String name, double entryLat, String address) {
        this.entryLon = entryLon;
        this.name = name;
        this.entryLat = entryLat;
        this.address = address;
        setProtocolID(80068);
    }

    public RspSendDesInfoLastMileModel(Parcel in) {
        // The base state is consumed first, mirroring super.writeToParcel, before the four fixed
        // values.
        super(in);
        this.entryLon = in.readDouble();
        this.name = in.readString();
        this.entryLat = in.readDouble();
        this.address = in.readString();
        // This check runs after super(in) has consumed the base state, and it uses the same
        // threshold as writeToParcel.
        if (getDataVersion() >= 1)
            this.poiid = in.readString();
        if (getDataVersion() >= 2) {
            this.distance = in.readInt();
            this.poiTypeCode = in.readString();
            this.phone = in.readString();
        }
    }

    @Override
    public int getModelVersion() {
        // Returns 2, which matches the highest version threshold tested in writeToParcel and the
        // Parcel constructor.
        return 2;
    }
}
