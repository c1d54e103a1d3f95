/*
 * Reports a multi-finger sliding gesture as an operation type plus a finger count, packed in a
 * parcelable protocol message tagged with ID 80103. The no-arg and the two-value constructors both
 * stamp the ID. On the parcel the base model's data comes first, then operaType, then
 * fingerCounts, and the Parcel constructor reads in that same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspFingersSlidingOperationNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspFingersSlidingOperationNotifyModel> CREATOR = new Parcelable.Creator<RspFingersSlidingOperationNotifyModel>() {

        @Override // android.os.Parcelable.Creator
        public RspFingersSlidingOperationNotifyModel createFromParcel(Parcel parcel) {
            return new RspFingersSlidingOperationNotifyModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspFingersSlidingOperationNotifyModel[] newArray(int size) {
            return new RspFingersSlidingOperationNotifyModel[size];
        }
    };
    /**
     * Declared before operaType, but declaration order plays no part in the parcel layout, which
     * puts operaType first.
     */
    private int fingerCounts;
    private int operaType;

    public int describeContents() {
        return 0;
    }

    public RspFingersSlidingOperationNotifyModel() {
        setProtocolID(80103);
    }

    public int getFingerCounts() {
        return this.fingerCounts;
    }

    public int getOperaType() {
        return this.operaType;
    }

    public void setFingerCounts(int fingerCounts) {
        this.fingerCounts = fingerCounts;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    /**
     * Prints operaType before fingerCounts, following the parcel order and not the field
     * declarations.
     */
    public String toString() {
        return "operaType: " + this.operaType + "\n" + "fingerCounts: " + this.fingerCounts + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // These are two ints in a row, so swapping the writes without swapping the reads would
        // silently exchange the two values.
        parcel.writeInt(this.operaType);
        parcel.writeInt(this.fingerCounts);
    }

    /**
     * Takes operaType first: (2, 3) gives operaType 2 and fingerCounts 3.
     */
    public RspFingersSlidingOperationNotifyModel(int operaType, int fingerCounts) {
        this.operaType = operaType;
        this.fingerCounts = fingerCounts;
        setProtocolID(80103);
    }

    public RspFingersSlidingOperationNotifyModel(Parcel parcel) {
        super(parcel);
        this.operaType = parcel.readInt();
        this.fingerCounts = parcel.readInt();
    }
}
