/*
 * Asks, under protocol ID 80079, for software information. It carries no fields of its own, so its
 * Parcel holds only what the base class writes.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSoftwareInfoQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSoftwareInfoQueryModel> CREATOR = new Parcelable.Creator<ReqSoftwareInfoQueryModel>() {
        @Override
        public ReqSoftwareInfoQueryModel createFromParcel(Parcel parcel) {
            return new ReqSoftwareInfoQueryModel(parcel);
        }

        @Override
        public ReqSoftwareInfoQueryModel[] newArray(int size) {
            return new ReqSoftwareInfoQueryModel[size];
        }
    };

    public ReqSoftwareInfoQueryModel() {
        setProtocolID(80079);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // An empty StringBuilder yields an empty string, as there are no fields to list.
        return new StringBuilder().toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the base data is written, and the Parcel constructor reads only that back, so the
        // two stay in step.
        super.writeToParcel(parcel, flags);
    }

    public ReqSoftwareInfoQueryModel(Parcel parcel) {
        super(parcel);
    }
}
