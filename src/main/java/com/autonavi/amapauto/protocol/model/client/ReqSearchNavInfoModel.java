/*
 * Parcelable request that carries one int, requestType, under protocol ID 80163. writeToParcel
 * writes it after the base data, and the Parcel constructor reads it back after super(parcel).
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSearchNavInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSearchNavInfoModel> CREATOR = new Parcelable.Creator<ReqSearchNavInfoModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqSearchNavInfoModel createFromParcel(Parcel source) {
            return new ReqSearchNavInfoModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqSearchNavInfoModel[] newArray(int size) {
            return new ReqSearchNavInfoModel[size];
        }
    };
    private int requestType;

    public ReqSearchNavInfoModel() {
        // requestType starts at 0 until setRequestType is called.
        this.requestType = 0;
        setProtocolID(80163);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String toString() {
        // requestType 4 gives "requestType: 4\n".
        return "requestType: " + this.requestType + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Base data first, then requestType; the Parcel constructor mirrors this order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.requestType);
    }

    public ReqSearchNavInfoModel(Parcel parcel) {
        super(parcel);
        // The reset is replaced right away by the value read from the parcel.
        this.requestType = 0;
        this.requestType = parcel.readInt();
    }
}
