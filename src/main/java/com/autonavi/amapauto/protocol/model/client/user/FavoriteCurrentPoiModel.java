package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Add the current POI to the favorites (protocol 30004); the answer says whether it was added.
 */
@Keep
public class FavoriteCurrentPoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<FavoriteCurrentPoiModel> CREATOR = new Parcelable.Creator<FavoriteCurrentPoiModel>() {
        @Override
        public FavoriteCurrentPoiModel createFromParcel(Parcel in) {
            return new FavoriteCurrentPoiModel(in);
        }

        @Override
        public FavoriteCurrentPoiModel[] newArray(int size) {
            return new FavoriteCurrentPoiModel[size];
        }
    };

    private int isFavoriteSuccess;

    public FavoriteCurrentPoiModel() {
        setProtocolID(30004);
    }

    public FavoriteCurrentPoiModel(Parcel in) {
        super(in);
        this.isFavoriteSuccess = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isFavoriteSuccess);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsFavoriteSuccess() {
        return isFavoriteSuccess;
    }

    public void setIsFavoriteSuccess(int isFavoriteSuccess) {
        this.isFavoriteSuccess = isFavoriteSuccess;
    }

    @Override
    public String toString() {
        return "FavoriteCurrentPoiModel{isFavoriteSuccess=" + isFavoriteSuccess + "}";
    }
}
