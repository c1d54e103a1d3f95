/*
 * Reports the outcome of clearing history as a boolean state plus an int result code inside a
 * parcelable protocol message with protocol ID 80052. Values arrive through the setters, the
 * two-argument constructor or the Parcel constructor. They leave through writeToParcel, which
 * appends them after the base class data.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspReturnStatesofClearHistoryRecordModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspReturnStatesofClearHistoryRecordModel> CREATOR = new Parcelable.Creator<RspReturnStatesofClearHistoryRecordModel>() {
        @Override
        public RspReturnStatesofClearHistoryRecordModel createFromParcel(Parcel parcel) {
            return new RspReturnStatesofClearHistoryRecordModel(parcel);
        }

        @Override
        public RspReturnStatesofClearHistoryRecordModel[] newArray(int size) {
            return new RspReturnStatesofClearHistoryRecordModel[size];
        }
    };
    /**
     * Both fields default to 0 and false until set; no code values are checked or mapped here.
     */
    private int clearHistoryResultCode;
    private boolean clearHistoryState;

    public RspReturnStatesofClearHistoryRecordModel() {
        setProtocolID(80052);
    }

    public int getClearHistoryResultCode() {
        return this.clearHistoryResultCode;
    }

    public boolean getClearHistoryState() {
        return this.clearHistoryState;
    }

    public void setClearHistoryResultCode(int clearHistoryResultCode) {
        this.clearHistoryResultCode = clearHistoryResultCode;
    }

    public void setClearHistoryState(boolean clearHistoryState) {
        this.clearHistoryState = clearHistoryState;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("clearHistoryState: ");
        sb.append(this.clearHistoryState);
        sb.append("\n");
        sb.append("clearHistoryResultCode: ");
        sb.append(this.clearHistoryResultCode);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The flag is stored as one byte, 1 for true and 0 for false; it is written before the
        // int, although the fields are declared in the opposite order.
        parcel.writeByte(this.clearHistoryState ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.clearHistoryResultCode);
    }

    public RspReturnStatesofClearHistoryRecordModel(boolean clearHistoryState, int clearHistoryResultCode) {
        this.clearHistoryState = clearHistoryState;
        this.clearHistoryResultCode = clearHistoryResultCode;
        setProtocolID(80052);
    }

    public RspReturnStatesofClearHistoryRecordModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads back as true, so only 0 gives false; the read order, byte then
        // int, must match writeToParcel.
        this.clearHistoryState = parcel.readByte() != 0;
        this.clearHistoryResultCode = parcel.readInt();
    }
}
