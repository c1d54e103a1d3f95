/*
 * Parcelable request under protocol ID 80045 with no fields of its own; the parcel carries only
 * the base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * ReqExitAuto
 */
@Keep
public class ReqExitAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqExitAutoModel> CREATOR = new Creator<ReqExitAutoModel>() {
        @Override
        public ReqExitAutoModel createFromParcel(Parcel parcel) {
            return new ReqExitAutoModel(parcel);
        }

        @Override
        public ReqExitAutoModel[] newArray(int n) {
            return new ReqExitAutoModel[n];
        }
    };

    public ReqExitAutoModel() {
        setProtocolID(80045);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // With nothing of its own to show, an empty builder becomes the string.
        return new StringBuilder().toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
    }

    public ReqExitAutoModel(Parcel parcel) {
        // Reads only the base data, matching writeToParcel, which adds nothing.
        super(parcel);
    }
}
