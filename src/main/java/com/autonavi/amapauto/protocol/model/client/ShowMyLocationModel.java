/*
 * Carries a single must-fill show-my-location type through a Parcel under protocol ID 30002. There
 * is no no-argument constructor, so the type is passed in directly or read from a Parcel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ShowMyLocationModel extends ProtocolBaseModel {
    /**
     * Declared as required and limited to 0 or 1; the constructor and setter accept any int
     * without checking it.
     */
    @ParamRange(isMustFill = true, maxValue = 1, minValue = 0)
    private int showMyLocationType = 0;

    public ShowMyLocationModel(int showMyLocationType) {
        this.showMyLocationType = showMyLocationType;
        setProtocolID(30002);
    }

    public int getShowMyLocationType() {
        return this.showMyLocationType;
    }

    public void setShowMyLocationType(int showMyLocationType) {
        this.showMyLocationType = showMyLocationType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the base fields; the Parcel constructor reads it back at the same
        // position.
        parcel.writeInt(this.showMyLocationType);
    }

    public ShowMyLocationModel(Parcel parcel) {
        super(parcel);
        this.showMyLocationType = 0;
        this.showMyLocationType = parcel.readInt();
    }

    public static final Parcelable.Creator<ShowMyLocationModel> CREATOR = new Parcelable.Creator<ShowMyLocationModel>() {
        @Override
        public ShowMyLocationModel createFromParcel(Parcel parcel) {
            return new ShowMyLocationModel(parcel);
        }

        @Override
        public ShowMyLocationModel[] newArray(int size) {
            return new ShowMyLocationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
