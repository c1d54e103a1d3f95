/*
 * Parcelable request that carries a request type and a display ID under protocol ID 80132, and
 * writes or reads each field only when the data version allows it. The base class writes and reads
 * its own part of the parcel first. This class then appends requestType from data version 1 and
 * displayID from data version 2. The parcel constructor and writeToParcel use the same thresholds
 * in the same order, so they must change together or every field after the base data would shift.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 请求将导航提到前台的消息
 */
@Keep
public class ReqBringAutoToForegroundModel extends ProtocolBaseModel {
    /**
     * Android uses this to rebuild instances from a parcel; createFromParcel delegates to the
     * parcel constructor.
     */
    public static final Parcelable.Creator<ReqBringAutoToForegroundModel> CREATOR = new Creator<ReqBringAutoToForegroundModel>() {
        @Override
        public ReqBringAutoToForegroundModel createFromParcel(Parcel parcel) {
            return new ReqBringAutoToForegroundModel(parcel);
        }

        @Override
        public ReqBringAutoToForegroundModel[] newArray(int n) {
            return new ReqBringAutoToForegroundModel[n];
        }
    };

    private int requestType;    // 请求类型
    private int displayID;      // DisplayID

    public ReqBringAutoToForegroundModel() {
        this.requestType = 0;
        this.displayID = 0;
        setProtocolID(80132);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDisplayID() {
        return this.displayID;
    }

    @Override
    public int getModelVersion() {
        // Reports 2, the same level at which displayID starts to be written and read below.
        return 2;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public void setDisplayID(int displayID) {
        this.displayID = displayID;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "requestType: " + this.requestType + "\ndisplayID: " + this.displayID + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        // Fields are appended in order: at data version 1 only requestType is written, and below 1
        // neither field is.
        if (getDataVersion() >= 1) {
            parcel.writeInt(this.requestType);
        }
        if (getDataVersion() >= 2) {
            parcel.writeInt(this.displayID);
        }
    }

    public ReqBringAutoToForegroundModel(Parcel parcel) {
        super(parcel);
        // Any field the data version leaves unread keeps its default of 0, so a version-1 parcel
        // yields displayID 0.
        this.requestType = 0;
        this.displayID = 0;
        if (getDataVersion() >= 1) {
            this.requestType = parcel.readInt();
        }
        if (getDataVersion() >= 2) {
            this.displayID = parcel.readInt();
        }
    }
}
