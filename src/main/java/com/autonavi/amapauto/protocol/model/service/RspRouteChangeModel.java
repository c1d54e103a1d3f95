/*
 * Defines a parcelable protocol message with no fields of its own, tagged with protocol ID 80156
 * by its no-arg constructor. Its parcel form holds only what ProtocolBaseModel writes and reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspRouteChangeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspRouteChangeModel> CREATOR = new Parcelable.Creator<RspRouteChangeModel>() {
        @Override
        public RspRouteChangeModel createFromParcel(Parcel parcel) {
            return new RspRouteChangeModel(parcel);
        }

        @Override
        public RspRouteChangeModel[] newArray(int size) {
            return new RspRouteChangeModel[size];
        }
    };

    public RspRouteChangeModel() {
        setProtocolID(80156);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Delegating to the base class keeps the base data in the parcel for super(parcel) to
        // read; a new field must be written after this call and read after super(parcel).
        super.writeToParcel(parcel, flags);
    }

    public RspRouteChangeModel(Parcel parcel) {
        super(parcel);
    }
}
