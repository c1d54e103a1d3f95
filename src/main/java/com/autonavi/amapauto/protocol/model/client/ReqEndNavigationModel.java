/*
 * Parcelable request under protocol ID 80078 with no fields of its own, so the message consists
 * only of its ID and the base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 请求结束导航
 */
@Keep
public class ReqEndNavigationModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqEndNavigationModel> CREATOR = new Creator<ReqEndNavigationModel>() {
        @Override
        public ReqEndNavigationModel createFromParcel(Parcel parcel) {
            return new ReqEndNavigationModel(parcel);
        }

        @Override
        public ReqEndNavigationModel[] newArray(int n) {
            return new ReqEndNavigationModel[n];
        }
    };

    public ReqEndNavigationModel() {
        setProtocolID(80078);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // Nothing is added after the base data, and the parcel constructor likewise only calls
        // super.
        super.writeToParcel(parcel, n);
    }

    public ReqEndNavigationModel(Parcel parcel) {
        super(parcel);
    }
}
