/*
 * Carries a single boolean commuting status as a parcelable protocol message tagged with ID 80128.
 * The no-arg constructor stamps the ID and the setter fills the flag. writeToParcel writes the
 * base model's data and then the flag as one byte, and the Parcel constructor reads them back in
 * that same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspCommutingStatusModel extends ProtocolBaseModel {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<RspCommutingStatusModel> CREATOR = new Parcelable.Creator<RspCommutingStatusModel>() {

        @Override // android.os.Parcelable.Creator
        public RspCommutingStatusModel createFromParcel(Parcel parcel) {
            return new RspCommutingStatusModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspCommutingStatusModel[] newArray(int size) {
            return new RspCommutingStatusModel[size];
        }
    };
    private boolean commutingStatus;

    public int describeContents() {
        return 0;
    }

    public RspCommutingStatusModel() {
        setProtocolID(80128);
    }

    public boolean getCommutingStatus() {
        return this.commutingStatus;
    }

    public void setCommutingStatus(boolean commutingStatus) {
        this.commutingStatus = commutingStatus;
    }

    public String toString() {
        return "commutingStatus: " + this.commutingStatus + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The boolean goes onto the parcel as a byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.commutingStatus ? 1 : 0));
    }

    public RspCommutingStatusModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads back as true, so a written 1 round-trips to true.
        this.commutingStatus = parcel.readByte() != 0;
    }
}
