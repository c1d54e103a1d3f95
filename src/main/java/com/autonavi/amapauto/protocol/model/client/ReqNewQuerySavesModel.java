/*
 * Queries saved places with a result cap and a request type, as a Parcelable protocol message with
 * ID 80139 that reports model version 1. Both fields are parceled only when getDataVersion() is at
 * least 1. Otherwise only base data moves, and the receiving object keeps the defaults 20 and 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 新版已收藏点接口
 */
@Keep
public class ReqNewQuerySavesModel extends ProtocolBaseModel {
    /**
     * The cap of 20 stays in effect unless setMaxCount or a parceled value replaces it.
     */
    private int maxCount = 20;
    private int requestType = 0;

    public ReqNewQuerySavesModel() {
        super();
        setProtocolID(80139);
    }
    public int getMaxCount() {
        return maxCount;
    }
    public int getRequestType() {
        return requestType;
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "maxCount: " + maxCount + "\n"
                + "requestType: " + requestType + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Both fields use the same version check and must stay in this order, maxCount before
        // requestType, to match the reading side.
        if(getDataVersion() >= 1) {
            parcel.writeInt(maxCount);
        }
        if(getDataVersion() >= 1) {
            parcel.writeInt(requestType);
        }
    }

    public static final Parcelable.Creator<ReqNewQuerySavesModel> CREATOR = new Parcelable.Creator<ReqNewQuerySavesModel>() {
        @Override
        public ReqNewQuerySavesModel createFromParcel(Parcel parcel) {
            return new ReqNewQuerySavesModel(parcel);
        }

        @Override
        public ReqNewQuerySavesModel[] newArray(int size) {
            return new ReqNewQuerySavesModel[size];
        }
    };

    public ReqNewQuerySavesModel(Parcel parcel) {
        super(parcel);
        // Runs after super(parcel), so it uses the data version the base holds at that point. With
        // a version of 0 nothing is read, and maxCount stays 20.
        if(getDataVersion() >= 1) {
            maxCount = parcel.readInt();
        }
        if(getDataVersion() >= 1) {
            requestType = parcel.readInt();
        }
    }

    @Override
    public int getModelVersion() {
        return 1;
    }
}
