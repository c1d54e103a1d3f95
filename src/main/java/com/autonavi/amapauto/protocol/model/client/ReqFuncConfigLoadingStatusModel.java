/*
 * Asks for the function-configuration loading status under protocol ID 80154. The class has no
 * fields of its own, so only the base-class state travels through the Parcel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 客户端接口（服务间）功能配置加载状态
 */
@Keep
public class ReqFuncConfigLoadingStatusModel extends ProtocolBaseModel {

    public ReqFuncConfigLoadingStatusModel() {
        setProtocolID(80154);
    }

    @Override
    public String toString() {
        // Returns an empty string because the class adds no fields to print.
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the base state, and the Parcel constructor reads back only that, through
        // super(parcel).
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<ReqFuncConfigLoadingStatusModel> CREATOR = new Parcelable.Creator<ReqFuncConfigLoadingStatusModel>() {
        @Override
        public ReqFuncConfigLoadingStatusModel createFromParcel(Parcel parcel) {
            return new ReqFuncConfigLoadingStatusModel(parcel);        
        }

        @Override
        public ReqFuncConfigLoadingStatusModel[] newArray(int size) {
            return new ReqFuncConfigLoadingStatusModel[size];
        }
    };

    public ReqFuncConfigLoadingStatusModel(Parcel parcel) {
        super(parcel);
    }
}
