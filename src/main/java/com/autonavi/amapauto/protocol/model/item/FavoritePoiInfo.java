package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One favorite POI (home, company or saved point).
 */
@Keep
public class FavoritePoiInfo implements Parcelable {

    public static final Parcelable.Creator<FavoritePoiInfo> CREATOR = new Parcelable.Creator<FavoritePoiInfo>() {
        @Override
        public FavoritePoiInfo createFromParcel(Parcel in) {
            return new FavoritePoiInfo(in);
        }

        @Override
        public FavoritePoiInfo[] newArray(int size) {
            return new FavoritePoiInfo[size];
        }
    };

    private int favoriteType;
    private String poiId;
    private String name;
    private String poiAddress;
    private int distance;
    private double lon;
    private double lat;
    private double entryLon;
    private double entryLat;
    private int category;
    private int poiType;

    public FavoritePoiInfo() {
    }

    public FavoritePoiInfo(Parcel in) {
        this.favoriteType = in.readInt();
        this.poiId = in.readString();
        this.name = in.readString();
        this.poiAddress = in.readString();
        this.distance = in.readInt();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.entryLon = in.readDouble();
        this.entryLat = in.readDouble();
        this.category = in.readInt();
        this.poiType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(favoriteType);
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeString(poiAddress);
        dest.writeInt(distance);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeDouble(entryLon);
        dest.writeDouble(entryLat);
        dest.writeInt(category);
        dest.writeInt(poiType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    @Override
    public String toString() {
        return "FavoritePoiInfo{favoriteType=" + favoriteType + ", poiId=" + poiId + ", name=" + name + ", poiAddress=" + poiAddress + ", distance=" + distance + ", lon=" + lon + ", lat=" + lat + ", entryLon=" + entryLon + ", entryLat=" + entryLat + ", category=" + category + ", poiType=" + poiType + "}";
    }
}
