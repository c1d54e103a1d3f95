/*
 * Requests vehicle-maker information under protocol ID 80148. It declares no fields, so writing it
 * to a Parcel moves only the base-class state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 客户端接口（服务间）获取车厂信息
 */
@Keep
public class ReqGetManufactureInfoFromAutoModel extends ProtocolBaseModel {

    public ReqGetManufactureInfoFromAutoModel() {
        setProtocolID(80148);
    }

    @Override
    public String toString() {
        // Empty because there is nothing beyond the base class to show.
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Mirrors the Parcel constructor, which reads back only the base state, through
        // super(parcel).
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<ReqGetManufactureInfoFromAutoModel> CREATOR = new Parcelable.Creator<ReqGetManufactureInfoFromAutoModel>() {
        @Override
        public ReqGetManufactureInfoFromAutoModel createFromParcel(Parcel parcel) {
            return new ReqGetManufactureInfoFromAutoModel(parcel);        
        }

        // Returns an array of the given size with every slot null, as Parcelable.Creator expects.
        @Override
        public ReqGetManufactureInfoFromAutoModel[] newArray(int size) {
            return new ReqGetManufactureInfoFromAutoModel[size];
        }
    };

    public ReqGetManufactureInfoFromAutoModel(Parcel parcel) {
        super(parcel);
    }
}
