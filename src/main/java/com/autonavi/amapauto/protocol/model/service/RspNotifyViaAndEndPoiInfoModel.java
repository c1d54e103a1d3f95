package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The via points and the destination of the current route (protocol 80187).
 */
public class RspNotifyViaAndEndPoiInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspNotifyViaAndEndPoiInfoModel> CREATOR = new Parcelable.Creator<RspNotifyViaAndEndPoiInfoModel>() {
        @Override
        public RspNotifyViaAndEndPoiInfoModel createFromParcel(Parcel in) {
            return new RspNotifyViaAndEndPoiInfoModel(in);
        }

        @Override
        public RspNotifyViaAndEndPoiInfoModel[] newArray(int size) {
            return new RspNotifyViaAndEndPoiInfoModel[size];
        }
    };


    public RspNotifyViaAndEndPoiInfoModel() {
        setProtocolID(80187);
    }

    public RspNotifyViaAndEndPoiInfoModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RspNotifyViaAndEndPoiInfoModel{}";
    }
}
