package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A favorite POI that was added, changed or deleted, sent to the clients (protocol 30508).
 */
@Keep
public class ChangedFavoritePoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ChangedFavoritePoiModel> CREATOR = new Parcelable.Creator<ChangedFavoritePoiModel>() {
        @Override
        public ChangedFavoritePoiModel createFromParcel(Parcel in) {
            return new ChangedFavoritePoiModel(in);
        }

        @Override
        public ChangedFavoritePoiModel[] newArray(int size) {
            return new ChangedFavoritePoiModel[size];
        }
    };

    private String poiId;
    private int editType;
    private int favoriteType;
    private String favoritePoiName;
    private String poiAddress;
    private int poiDistance;

    public ChangedFavoritePoiModel() {
        setProtocolID(30508);
    }

    public ChangedFavoritePoiModel(Parcel in) {
        super(in);
        this.poiId = in.readString();
        this.editType = in.readInt();
        this.favoriteType = in.readInt();
        this.favoritePoiName = in.readString();
        this.poiAddress = in.readString();
        this.poiDistance = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiId);
        dest.writeInt(editType);
        dest.writeInt(favoriteType);
        dest.writeString(favoritePoiName);
        dest.writeString(poiAddress);
        dest.writeInt(poiDistance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getFavoritePoiName() {
        return favoritePoiName;
    }

    public void setFavoritePoiName(String favoritePoiName) {
        this.favoritePoiName = favoritePoiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public int getPoiDistance() {
        return poiDistance;
    }

    public void setPoiDistance(int poiDistance) {
        this.poiDistance = poiDistance;
    }

    public ChangedFavoritePoiModel(String poiId, int editType, int favoriteType, String favoritePoiName, String poiAddress, int poiDistance) {
        this();
        this.poiId = poiId;
        this.editType = editType;
        this.favoriteType = favoriteType;
        this.favoritePoiName = favoritePoiName;
        this.poiAddress = poiAddress;
        this.poiDistance = poiDistance;
    }

    @Override
    public String toString() {
        return "ChangedFavoritePoiModel{poiId=" + poiId + ", editType=" + editType + ", favoriteType=" + favoriteType + ", favoritePoiName=" + favoritePoiName + ", poiAddress=" + poiAddress + ", poiDistance=" + poiDistance + "}";
    }
}
