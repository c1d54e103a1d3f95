/*
 * Payload-free parcelable request, tagged with protocol ID 80047 by its no-argument constructor.
 * writeToParcel and the Parcel constructor only delegate to the base class, so the receiver gets
 * the base fields and nothing more.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 用户打开“我的”请求
 */
@Keep
public class ReqOpenSavesModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqOpenSavesModel> CREATOR = new Parcelable.Creator<ReqOpenSavesModel>() {
        public ReqOpenSavesModel createFromParcel(Parcel parcel) {
            return new ReqOpenSavesModel(parcel);
        }

        public ReqOpenSavesModel[] newArray(int size) {
            return new ReqOpenSavesModel[size];
        }
    };

    public ReqOpenSavesModel() {
        setProtocolID(80047);
    }

    public ReqOpenSavesModel(Parcel parcel) {
        super(parcel);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field added later must be written after this call and read after super(parcel), in
        // the same order.
        super.writeToParcel(out, flags);
    }
}
