/*
 * Describes one point of interest to save as a favorite. It holds a type code, a required
 * longitude and latitude, and optional name, entrance point, address, flag, type and id. The
 * constructor fills the required values and tags protocol ID 30509; the others come through
 * setters and otherwise stay 0.0, null or false. writeToParcel and the Parcel constructor move all
 * ten fields in one fixed order after the base data, so the two lists must change together.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RequestFavoritePoiModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestFavoritePoiModel> CREATOR = new Parcelable.Creator<RequestFavoritePoiModel>() {
        @Override
        public RequestFavoritePoiModel createFromParcel(Parcel in) {
            return new RequestFavoritePoiModel(in);
        }

        @Override
        public RequestFavoritePoiModel[] newArray(int size) {
            return new RequestFavoritePoiModel[size];
        }
    };
    /**
     * Bounded 0 to 2, which is a different range from the 1 to 3 codes in FavoriteTypeModel.
     */
    @ParamRange(isMustFill = true, minValue = 0, maxValue = 2)
    private int favoriteType;
    private String poiName;

    /**
     * Both coordinates are marked required and flagged as longitude/latitude values for
     * ParamRange. entryLon and entryLat carry no annotation and stay 0.0 unless set.
     */
    @ParamRange(isMustFill = true, isLonLat = true)
    private double longitude;
    @ParamRange(isMustFill = true, isLonLat = true)
    private double latitude;

    private double entryLon;
    private double entryLat;
    private String poiAddress;
    private boolean isDev;
    private String poiType;
    private String poiId;

    public RequestFavoritePoiModel(int favoriteType, double longitude, double latitude) {
        setProtocolID(30509);
        this.favoriteType = favoriteType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiType() {
        return poiType;
    }

    public boolean isDev() {
        return isDev;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.favoriteType);
        // Parcel.writeString accepts null and readString returns it, so unset string fields come
        // back as null after the round trip.
        out.writeString(this.poiName);
        out.writeDouble(this.longitude);
        out.writeDouble(this.latitude);
        out.writeDouble(this.entryLon);
        out.writeDouble(this.entryLat);
        out.writeString(this.poiAddress);
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        out.writeByte(this.isDev ? (byte) 1 : (byte) 0);
        out.writeString(this.poiType);
        out.writeString(this.poiId);
    }

    /**
     * Reads in exactly the write order: int, string, four doubles, string, byte, two strings.
     * Swapping two doubles, say longitude and entryLon, would silently load the wrong coordinates,
     * because the types still match.
     */
    public RequestFavoritePoiModel(Parcel in) {
        super(in);
        this.favoriteType = in.readInt();
        this.poiName = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.entryLon = in.readDouble();
        this.entryLat = in.readDouble();
        this.poiAddress = in.readString();
        this.isDev = in.readByte() != 0;
        this.poiType = in.readString();
        this.poiId = in.readString();
    }
}
