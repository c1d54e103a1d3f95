/*
 * Requests the vehicle's plate number under protocol ID 80150. It has no fields, so its Parcel
 * form is the base-class state alone.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 客户端接口（服务间）获取车牌号
 */
@Keep
public class ReqGetPlateNumberFromAutoModel extends ProtocolBaseModel {

    public ReqGetPlateNumberFromAutoModel() {
        setProtocolID(80150);
    }

    @Override
    public String toString() {
        // Empty because the class adds no fields.
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A field added later would need to be written here after this call, and read after
        // super(parcel) in the same order.
        super.writeToParcel(parcel, flags);
    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels, and it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqGetPlateNumberFromAutoModel> CREATOR = new Parcelable.Creator<ReqGetPlateNumberFromAutoModel>() {
        @Override
        public ReqGetPlateNumberFromAutoModel createFromParcel(Parcel parcel) {
            return new ReqGetPlateNumberFromAutoModel(parcel);        
        }

        @Override
        public ReqGetPlateNumberFromAutoModel[] newArray(int size) {
            return new ReqGetPlateNumberFromAutoModel[size];
        }
    };

    public ReqGetPlateNumberFromAutoModel(Parcel parcel) {
        super(parcel);
    }
}
