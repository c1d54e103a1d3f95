/*
 * Carries a list of FavoritePoiInfo items between processes as a Parcelable protocol message. The
 * no-arg constructor tags it with its protocol ID; the Parcel constructor reads the base fields
 * through super and then the typed list, and writeToParcel writes them in that same order, which
 * both sides must keep.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;

import java.util.ArrayList;

//收藏消息
public class FavoritePoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<FavoritePoiModel> CREATOR = new Parcelable.Creator() {
        public FavoritePoiModel createFromParcel(Parcel in) {
            return new FavoritePoiModel(in);
        }

        public FavoritePoiModel[] newArray(int size) {
            return new FavoritePoiModel[size];
        }
    };
    /**
     * Raw ArrayList of FavoritePoiInfo items; writeTypedList writes a null list as a marker that
     * createTypedArrayList reads back as null.
     */
    public ArrayList favoritePois;

    public FavoritePoiModel() {
        setProtocolID(30507);
    }

    public FavoritePoiModel(Parcel in) {
        super(in);
        this.favoritePois = in.createTypedArrayList(FavoritePoiInfo.CREATOR);
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public ArrayList getFavoritePois() {
        return this.favoritePois;
    }

    public void setFavoritePois(ArrayList arrayList) {
        this.favoritePois = arrayList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.favoritePois);
    }

    public int describeContents() {
        return 0;
    }
}
