/*
 * Asks for the result of a map operation. It carries one int request type under protocol ID 80157
 * through an Android Parcel after the base state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 获取地图操作结果
 */
@Keep
public class ReqGetMapOperateResultModel extends ProtocolBaseModel {

    public ReqGetMapOperateResultModel() {
        setProtocolID(80157);
    }
    /**
     * 请求类型
     */
    private int requestType = 0;

    public int getRequestType() {
        return requestType;
    }

    /**
     * The type stays 0 when this setter is never called, and that 0 is what gets written.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "requestType: " + requestType + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The single int follows the base state, matching the one readInt in the Parcel
        // constructor.
        parcel.writeInt(requestType);
    }

    public static final Parcelable.Creator<ReqGetMapOperateResultModel> CREATOR = new Parcelable.Creator<ReqGetMapOperateResultModel>() {
        @Override
        public ReqGetMapOperateResultModel createFromParcel(Parcel parcel) {
            return new ReqGetMapOperateResultModel(parcel);        
        }

        @Override
        public ReqGetMapOperateResultModel[] newArray(int size) {
            return new ReqGetMapOperateResultModel[size];
        }
    };

    /**
     * Unlike the no-argument constructor, this one does not call setProtocolID.
     */
    public ReqGetMapOperateResultModel(Parcel parcel) {
        super(parcel);
        requestType = parcel.readInt();
    }
}
