/*
 * Carries one required on/off value, annotated 0 to 1, under protocol ID 30436, and parcels it
 * after the base fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class TmcSegmentDispatchControlModel extends ProtocolBaseModel {
    @ParamRange(isMustFill = true, maxValue = 1, minValue = 0)
    private int enable;

    public TmcSegmentDispatchControlModel() {
        setProtocolID(30436);
    }

    /**
     * Returns the constant directly instead of the ID stored by the base, so it stays 30436 even
     * if setProtocolID is later called with another value.
     */
    @Override
    public int getProtocolID() {
        return 30436;
    }

    public int getEnable() {
        return this.enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Read back by the Parcel constructor right after super(parcel); both sides must keep this
        // position.
        parcel.writeInt(this.enable);
    }

    public TmcSegmentDispatchControlModel(Parcel parcel) {
        super(parcel);
        this.enable = parcel.readInt();
    }

    public static final Parcelable.Creator<TmcSegmentDispatchControlModel> CREATOR = new Parcelable.Creator<TmcSegmentDispatchControlModel>() {
        @Override
        public TmcSegmentDispatchControlModel createFromParcel(Parcel parcel) {
            return new TmcSegmentDispatchControlModel(parcel);
        }

        @Override
        public TmcSegmentDispatchControlModel[] newArray(int size) {
            return new TmcSegmentDispatchControlModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
