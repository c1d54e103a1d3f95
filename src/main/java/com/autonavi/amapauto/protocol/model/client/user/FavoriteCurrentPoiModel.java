package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Add the current POI to the favorites (protocol 30004); the answer says whether it was added, and
 * which POI it is.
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
    /** The POI that was added: its id, name, address, phone and position. */
    public String poiId;
    public String poiName;
    public String addr;
    public String phone;
    public double lat;
    public double lon;

    public FavoriteCurrentPoiModel() {
        setProtocolID(30004);
    }

    public FavoriteCurrentPoiModel(Parcel in) {
        super(in);
        this.isFavoriteSuccess = in.readInt();
        this.poiId = in.readString();
        this.poiName = in.readString();
        this.addr = in.readString();
        this.phone = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isFavoriteSuccess);
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(addr);
        dest.writeString(phone);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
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
        return "FavoriteCurrentPoiModel{isFavoriteSuccess=" + isFavoriteSuccess + ", poiId=" + poiId + ", poiName=" + poiName
                + ", addr=" + addr + ", phone=" + phone + ", lat=" + lat + ", lon=" + lon + "}";
    }
}
