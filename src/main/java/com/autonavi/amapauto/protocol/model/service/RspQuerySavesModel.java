package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.FavoriteData;

import java.util.ArrayList;

/**
 * The favourite POIs of the user (protocol 80072).
 */
public class RspQuerySavesModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspQuerySavesModel> CREATOR = new Parcelable.Creator<RspQuerySavesModel>() {
        @Override
        public RspQuerySavesModel createFromParcel(Parcel in) {
            return new RspQuerySavesModel(in);
        }

        @Override
        public RspQuerySavesModel[] newArray(int size) {
            return new RspQuerySavesModel[size];
        }
    };

    private ArrayList<FavoriteData> favoriteData;

    public RspQuerySavesModel() {
        setProtocolID(80072);
    }

    public RspQuerySavesModel(Parcel in) {
        super(in);
        this.favoriteData = in.createTypedArrayList(FavoriteData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(favoriteData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<FavoriteData> getFavoriteData() {
        return favoriteData;
    }

    public void setFavoriteData(ArrayList<FavoriteData> favoriteData) {
        this.favoriteData = favoriteData;
    }

    @Override
    public String toString() {
        return "RspQuerySavesModel{" + "favoriteData=" + favoriteData + "}";
    }
}
