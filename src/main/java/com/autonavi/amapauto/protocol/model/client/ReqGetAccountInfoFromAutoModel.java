/*
 * Requests account information under protocol ID 80141 and carries no fields of its own, so its
 * Parcel form is only the base-class state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 客户端接口（服务间）获取账号信息
 */
@Keep
public class ReqGetAccountInfoFromAutoModel extends ProtocolBaseModel {

    public ReqGetAccountInfoFromAutoModel() {
        setProtocolID(80141);
    }

    @Override
    public String toString() {
        // Empty because the class adds no fields.
        return "";
    }


    /**
     * Zero means the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<ReqGetAccountInfoFromAutoModel> CREATOR = new Parcelable.Creator<ReqGetAccountInfoFromAutoModel>() {
        @Override
        public ReqGetAccountInfoFromAutoModel createFromParcel(Parcel parcel) {
            return new ReqGetAccountInfoFromAutoModel(parcel);        
        }

        @Override
        public ReqGetAccountInfoFromAutoModel[] newArray(int size) {
            return new ReqGetAccountInfoFromAutoModel[size];
        }
    };

    /**
     * Restores only the base state, mirroring writeToParcel; unlike the no-argument constructor,
     * it does not call setProtocolID.
     */
    public ReqGetAccountInfoFromAutoModel(Parcel parcel) {
        super(parcel);
    }
}
