/*
 * Wraps one boolean touch-beep result in a parcelable protocol message whose no-arg constructor
 * tags it with ID 80191. Serialisation writes the base model's data first and then the flag as a
 * single byte. The Parcel constructor must read in that same order for the fields to line up.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspControlTouchBeepModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspControlTouchBeepModel> CREATOR = new Parcelable.Creator<RspControlTouchBeepModel>() {

        @Override // android.os.Parcelable.Creator
        public RspControlTouchBeepModel createFromParcel(Parcel parcel) {
            return new RspControlTouchBeepModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspControlTouchBeepModel[] newArray(int size) {
            return new RspControlTouchBeepModel[size];
        }
    };
    /**
     * Starts false, so a model built with the no-arg constructor reports false until
     * setTouchBeepResult is called.
     */
    private boolean touchBeepResult = false;

    public int describeContents() {
        return 0;
    }

    public RspControlTouchBeepModel() {
        setProtocolID(80191);
    }

    public boolean getTouchBeepResult() {
        return this.touchBeepResult;
    }

    public void setTouchBeepResult(boolean touchBeepResult) {
        this.touchBeepResult = touchBeepResult;
    }

    public String toString() {
        return "touchBeepResult: " + this.touchBeepResult + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Encoded as byte 1 for true and 0 for false.
        parcel.writeByte((byte) (this.touchBeepResult ? 1 : 0));
    }

    public RspControlTouchBeepModel(Parcel parcel) {
        super(parcel);
        // Reads after super(parcel) has taken the base part; any nonzero byte counts as true.
        this.touchBeepResult = parcel.readByte() != 0;
    }
}
