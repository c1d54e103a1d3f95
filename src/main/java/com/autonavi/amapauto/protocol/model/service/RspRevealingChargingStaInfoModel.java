/*
 * Returns a list of Poi entries together with a separate int count in a parcelable protocol
 * message with protocol ID 80192. writeToParcel appends the count and then the typed list after
 * the base data. The Parcel constructor reads them back in that order using Poi.CREATOR.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.data.search.Poi;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.ArrayList;

@Keep
public class RspRevealingChargingStaInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspRevealingChargingStaInfoModel> CREATOR = new Parcelable.Creator<RspRevealingChargingStaInfoModel>() {
        @Override
        public RspRevealingChargingStaInfoModel createFromParcel(Parcel parcel) {
            return new RspRevealingChargingStaInfoModel(parcel);
        }

        @Override
        public RspRevealingChargingStaInfoModel[] newArray(int size) {
            return new RspRevealingChargingStaInfoModel[size];
        }
    };
    /**
     * Set independently of pois; nothing in this class derives it from the list size, so the two
     * can disagree, e.g. count 5 with a list of 3.
     */
    private int count = 0;
    private ArrayList<Poi> pois;

    public RspRevealingChargingStaInfoModel() {
        setProtocolID(80192);
    }

    public int getCount() {
        return this.count;
    }

    public ArrayList<Poi> getPois() {
        return this.pois;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPois(ArrayList<Poi> pois) {
        this.pois = pois;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("count");
        sb.append(": ");
        sb.append(this.count);
        sb.append("\n");
        sb.append("pois");
        sb.append(": ");
        ArrayList<Poi> pois = this.pois;
        // Null pois prints as "pois: null", so toString works on a freshly constructed instance.
        sb.append(pois != null ? pois.toString() : "null");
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
        parcel.writeInt(this.count);
        parcel.writeTypedList(this.pois);
    }

    public RspRevealingChargingStaInfoModel(Parcel parcel) {
        super(parcel);
        this.count = parcel.readInt();
        // A null list written by writeTypedList comes back as null, and an empty one as an empty
        // ArrayList.
        this.pois = parcel.createTypedArrayList(Poi.CREATOR);
    }
}
