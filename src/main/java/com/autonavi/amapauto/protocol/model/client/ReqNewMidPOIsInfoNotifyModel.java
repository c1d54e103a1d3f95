/*
 * Requests waypoint information notifications. It has no fields of its own, so it carries only
 * protocol ID 80138 plus the base model's data, and toString returns an empty string.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 请求途经点信息通知
 *
 */
@Keep
public class ReqNewMidPOIsInfoNotifyModel extends ProtocolBaseModel {


    public ReqNewMidPOIsInfoNotifyModel() {
        super();
        setProtocolID(80138);
    }
    @Override
    public String toString() {
        return ""
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only base data is written, which matches the Parcel constructor reading nothing after
        // super(parcel).
        super.writeToParcel(parcel, flags);
    }
    public static final Parcelable.Creator<ReqNewMidPOIsInfoNotifyModel> CREATOR = new Parcelable.Creator<ReqNewMidPOIsInfoNotifyModel>() {
        @Override
        public ReqNewMidPOIsInfoNotifyModel createFromParcel(Parcel parcel) {
            return new ReqNewMidPOIsInfoNotifyModel(parcel);
        }

        @Override
        public ReqNewMidPOIsInfoNotifyModel[] newArray(int size) {
            return new ReqNewMidPOIsInfoNotifyModel[size];
        }
    };

    public ReqNewMidPOIsInfoNotifyModel(Parcel parcel) {
        super(parcel);
    }

}
