/*
 * Requests ODD information with a single int request type under protocol ID 80181, and sends it
 * through an Android Parcel behind the base-class state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 获取ODD信息
 */
@Keep
public class ReqGetODDInfoModel extends ProtocolBaseModel {

    public ReqGetODDInfoModel() {
        setProtocolID(80181);
    }
    /**
     * 请求类型
     */
    private int requestType = 0;

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        // With the default type, this prints "requestType: 0\n".
        return "requestType: " + requestType + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // This must remain the only value after the base state, since the Parcel constructor reads
        // exactly one int.
        parcel.writeInt(requestType);
    }

    public static final Parcelable.Creator<ReqGetODDInfoModel> CREATOR = new Parcelable.Creator<ReqGetODDInfoModel>() {
        @Override
        public ReqGetODDInfoModel createFromParcel(Parcel parcel) {
            return new ReqGetODDInfoModel(parcel);        
        }

        @Override
        public ReqGetODDInfoModel[] newArray(int size) {
            return new ReqGetODDInfoModel[size];
        }
    };

    /**
     * Replaces the default 0 with the value read from the Parcel; it does not call setProtocolID.
     */
    public ReqGetODDInfoModel(Parcel parcel) {
        super(parcel);
        requestType = parcel.readInt();
    }
}
