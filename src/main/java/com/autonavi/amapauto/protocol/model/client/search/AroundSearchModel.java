package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search around a point (protocol 30301). location is "longitude,latitude"; radius in meters.
 */
public class AroundSearchModel extends SearchBaseModel {

    public static final Parcelable.Creator<AroundSearchModel> CREATOR = new Parcelable.Creator<AroundSearchModel>() {
        @Override
        public AroundSearchModel createFromParcel(Parcel in) {
            return new AroundSearchModel(in);
        }

        @Override
        public AroundSearchModel[] newArray(int size) {
            return new AroundSearchModel[size];
        }
    };

    private String location;
    private int radius;

    public AroundSearchModel() {
        setProtocolID(30301);
    }

    public AroundSearchModel(int searchType, String keywords) {
        super(searchType, keywords);
        setProtocolID(30301);
    }

    public AroundSearchModel(Parcel in) {
        super(in);
        this.location = in.readString();
        this.radius = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(location);
        dest.writeInt(radius);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 4;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "AroundSearchModel{" + "location=" + location + ", "
                + "radius=" + radius + "}";
    }
}
