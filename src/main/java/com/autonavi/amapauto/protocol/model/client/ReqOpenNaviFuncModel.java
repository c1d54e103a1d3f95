/*
 * Parcelable request that carries two ints, requestFunc and requestType, under protocol ID 80175.
 * Every constructor starts both fields at 0. writeToParcel appends the two fields after the base
 * class data, and the Parcel constructor reads them back in the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqOpenNaviFuncModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqOpenNaviFuncModel> CREATOR = new Parcelable.Creator<ReqOpenNaviFuncModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqOpenNaviFuncModel createFromParcel(Parcel source) {
            return new ReqOpenNaviFuncModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqOpenNaviFuncModel[] newArray(int size) {
            return new ReqOpenNaviFuncModel[size];
        }
    };
    private int requestFunc;
    private int requestType;

    public ReqOpenNaviFuncModel() {
        // These explicit zeros equal the Java default, so a request that is never filled in goes
        // out with both fields at 0.
        this.requestFunc = 0;
        this.requestType = 0;
        setProtocolID(80175);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getRequestFunc() {
        return this.requestFunc;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public void setRequestFunc(int requestFunc) {
        this.requestFunc = requestFunc;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String toString() {
        // Example: requestFunc 3 and requestType 1 give "requestFunc: 3\nrequestType: 1\n".
        return "requestFunc: " + this.requestFunc + '\n' + "requestType: " + this.requestType + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The base data goes first because the Parcel constructor calls super(parcel) before it
        // reads these two ints.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.requestFunc);
        dest.writeInt(this.requestType);
    }

    public ReqOpenNaviFuncModel(Parcel parcel) {
        super(parcel);
        // The two reads below replace these zeros at once; requestFunc is read first because it
        // was written first.
        this.requestFunc = 0;
        this.requestType = 0;
        this.requestFunc = parcel.readInt();
        this.requestType = parcel.readInt();
    }
}
