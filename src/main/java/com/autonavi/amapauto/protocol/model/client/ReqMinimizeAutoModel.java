/*
 * Asks for the in-car map to be minimized. The request has no fields of its own, so it carries
 * only protocol ID 80046 and whatever the base model holds. toString returns an empty string, and
 * parceling just delegates to the base class.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 请求最小化车机版地图
 *
 */
@Keep
public class ReqMinimizeAutoModel extends ProtocolBaseModel {

    public ReqMinimizeAutoModel() {
        super();
        setProtocolID(80046);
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
        // Nothing follows the base data, which matches the Parcel constructor reading nothing
        // after super(parcel).
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<ReqMinimizeAutoModel> CREATOR = new Parcelable.Creator<ReqMinimizeAutoModel>() {
        @Override
        public ReqMinimizeAutoModel createFromParcel(Parcel parcel) {
            return new ReqMinimizeAutoModel(parcel);
        }

        @Override
        public ReqMinimizeAutoModel[] newArray(int size) {
            return new ReqMinimizeAutoModel[size];
        }
    };

    public ReqMinimizeAutoModel(Parcel parcel) {
        super(parcel);
    }

}
