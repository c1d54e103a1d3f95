/*
 * Queries route-continuation information for the current route. It carries an int request type
 * under protocol ID 80164 across an Android Parcel after the base state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 查询当前路线是否可续航
 */
@Keep
public class ReqGetRouteContinueInfoModel extends ProtocolBaseModel {

    public ReqGetRouteContinueInfoModel() {
        setProtocolID(80164);
    }
    /**
     * 请求类型
     */
    private int requestType = 0;

    public int getRequestType() {
        return requestType;
    }

    /**
     * Any int is stored as given; if this is never called, 0 is sent.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        // After setRequestType(2), this prints "requestType: 2\n".
        return "requestType: " + requestType + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the base state, which the Parcel constructor reads back first through
        // super(parcel).
        parcel.writeInt(requestType);
    }

    public static final Parcelable.Creator<ReqGetRouteContinueInfoModel> CREATOR = new Parcelable.Creator<ReqGetRouteContinueInfoModel>() {
        @Override
        public ReqGetRouteContinueInfoModel createFromParcel(Parcel parcel) {
            return new ReqGetRouteContinueInfoModel(parcel);        
        }

        @Override
        public ReqGetRouteContinueInfoModel[] newArray(int size) {
            return new ReqGetRouteContinueInfoModel[size];
        }
    };

    /**
     * Does not call setProtocolID, unlike the no-argument constructor.
     */
    public ReqGetRouteContinueInfoModel(Parcel parcel) {
        super(parcel);
        requestType = parcel.readInt();
    }
}
