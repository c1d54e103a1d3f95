/*
 * Parcelable request under protocol ID 80128 with no fields of its own; its parcel holds only what
 * the base class writes.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 请求通勤状态
 */
@Keep
public class ReqCommutingStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCommutingStatusModel> CREATOR =
            new Creator<ReqCommutingStatusModel>() {
                @Override
                public ReqCommutingStatusModel createFromParcel(Parcel parcel) {
                    return new ReqCommutingStatusModel(parcel);
                }

                @Override
                public ReqCommutingStatusModel[] newArray(int n) {
                    return new ReqCommutingStatusModel[n];
                }
            };

    public ReqCommutingStatusModel() {
        setProtocolID(80128);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With no fields of its own there is nothing to list, so an empty builder is returned as the
     * string.
     */
    @Override
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // Only the base data is written, which matches the parcel constructor that only calls
        // super.
        super.writeToParcel(parcel, n);
    }

    public ReqCommutingStatusModel(Parcel parcel) {
        super(parcel);
    }
}
