package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parking lot near the destination, as the protocol carries it.
 */
public class ProtocolParkInfo implements Parcelable {

    public static final Parcelable.Creator<ProtocolParkInfo> CREATOR = new Parcelable.Creator<ProtocolParkInfo>() {
        @Override
        public ProtocolParkInfo createFromParcel(Parcel in) {
            return new ProtocolParkInfo(in);
        }

        @Override
        public ProtocolParkInfo[] newArray(int size) {
            return new ProtocolParkInfo[size];
        }
    };

    private int index;
    private String name;
    private int distance;
    private String price;
    private double latitude;
    private double longitude;
    private double entry_latitude;
    private double entry_longitude;
    private String category;
    private int spaceNum;
    private String poiid;

    public ProtocolParkInfo() {
    }

    protected ProtocolParkInfo(Parcel in) {
        this.index = in.readInt();
        this.name = in.readString();
        this.distance = in.readInt();
        this.price = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.entry_latitude = in.readDouble();
        this.entry_longitude = in.readDouble();
        this.category = in.readString();
        this.spaceNum = in.readInt();
        this.poiid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeInt(distance);
        dest.writeString(price);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(entry_latitude);
        dest.writeDouble(entry_longitude);
        dest.writeString(category);
        dest.writeInt(spaceNum);
        dest.writeString(poiid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(int spaceNum) {
        this.spaceNum = spaceNum;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    /** Same as {@link #setCategory}. */
    public void v(String category) {
        setCategory(category);
    }

    /** Same as {@link #setIndex}. */
    public void w(int index) {
        setIndex(index);
    }

    /** Same as {@link #setPrice}. */
    public void x(String price) {
        setPrice(price);
    }

    /** Same as {@link #setSpaceNum}. */
    public void y(int spaceNum) {
        setSpaceNum(spaceNum);
    }

    @Override
    public String toString() {
        return "ProtocolParkInfo{" + "index=" + index + ", "
                + "name=" + name + ", "
                + "distance=" + distance + ", "
                + "price=" + price + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "entry_latitude=" + entry_latitude + ", "
                + "entry_longitude=" + entry_longitude + ", "
                + "category=" + category + ", "
                + "spaceNum=" + spaceNum + ", "
                + "poiid=" + poiid + "}";
    }
}
