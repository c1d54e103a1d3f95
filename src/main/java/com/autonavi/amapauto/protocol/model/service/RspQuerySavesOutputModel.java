/*
 * Carries a list of NewFavoriteData items as a parcelable protocol message whose no-arg
 * constructor stamps protocol ID 80172. An instance is filled through setFavoriteData and
 * flattened by writeToParcel after the base class's own data. CREATOR rebuilds it through the
 * Parcel constructor, which reads in the same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.NewFavoriteData;

import java.util.ArrayList;

@Keep
public class RspQuerySavesOutputModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspQuerySavesOutputModel> CREATOR = new Parcelable.Creator<RspQuerySavesOutputModel>() {
        @Override
        public RspQuerySavesOutputModel createFromParcel(Parcel parcel) {
            return new RspQuerySavesOutputModel(parcel);
        }

        @Override
        public RspQuerySavesOutputModel[] newArray(int size) {
            return new RspQuerySavesOutputModel[size];
        }
    };
    /**
     * May be null; the setter stores and the getter returns this same list reference, so callers
     * share it.
     */
    private ArrayList<NewFavoriteData> favoriteData;

    public RspQuerySavesOutputModel() {
        setProtocolID(80172);
    }

    public ArrayList<NewFavoriteData> getFavoriteData() {
        return this.favoriteData;
    }

    public void setFavoriteData(ArrayList<NewFavoriteData> favoriteData) {
        this.favoriteData = favoriteData;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("favoriteData");
        sb.append(": ");
        ArrayList<NewFavoriteData> favoriteData = this.favoriteData;
        // A null list prints as "favoriteData: null" followed by a newline instead of throwing.
        sb.append(favoriteData != null ? favoriteData.toString() : "null");
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeTypedList records a null list differently from an empty one, so
        // createTypedArrayList in the Parcel constructor gives back null or an empty list to
        // match.
        parcel.writeTypedList(this.favoriteData);
    }

    public RspQuerySavesOutputModel(Parcel parcel) {
        super(parcel);
        this.favoriteData = parcel.createTypedArrayList(NewFavoriteData.CREATOR);
    }
}
