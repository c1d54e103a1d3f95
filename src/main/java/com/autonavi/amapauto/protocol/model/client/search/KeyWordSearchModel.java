package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A keyword search in a city (protocol 30300; 30303 for a district search).
 */
public class KeyWordSearchModel extends SearchBaseModel {

    public static final Parcelable.Creator<KeyWordSearchModel> CREATOR = new Parcelable.Creator<KeyWordSearchModel>() {
        @Override
        public KeyWordSearchModel createFromParcel(Parcel in) {
            return new KeyWordSearchModel(in);
        }

        @Override
        public KeyWordSearchModel[] newArray(int size) {
            return new KeyWordSearchModel[size];
        }
    };

    private String city;
    private boolean isRecommend;

    public KeyWordSearchModel() {
        setProtocolID(30300);
    }

    public KeyWordSearchModel(int searchType, String keywords) {
        super(searchType, keywords);
        setProtocolID(30300);
    }

    public KeyWordSearchModel(Parcel in) {
        super(in);
        this.city = in.readString();
        this.isRecommend = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeByte((byte) (isRecommend ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 4;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    @Override
    public String toString() {
        return "KeyWordSearchModel{" + "city=" + city + ", "
                + "isRecommend=" + isRecommend + "}";
    }
}
