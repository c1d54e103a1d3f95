/*
 * Carries one boolean switch state as a Parcelable message with protocol ID 80075. The boolean is
 * packed into a single byte after the superclass fields, and the parcel constructor unpacks it
 * from the same position. The empty constructor leaves the state at false, the Java default, while
 * the one-argument constructor sets it directly.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspSpeedLimitSwitchStateNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspSpeedLimitSwitchStateNotifyModel> CREATOR = new Parcelable.Creator<RspSpeedLimitSwitchStateNotifyModel>(){
        public RspSpeedLimitSwitchStateNotifyModel createFromParcel(Parcel parcel) {
            return new RspSpeedLimitSwitchStateNotifyModel(parcel);
        }

        public RspSpeedLimitSwitchStateNotifyModel[] newArray(int size) {
            return new RspSpeedLimitSwitchStateNotifyModel[size];
        }
    };
    private boolean adasSpeedlimitState;

    public RspSpeedLimitSwitchStateNotifyModel() {
        this.setProtocolID(80075);
    }

    public int describeContents() {
        return 0;
    }

    public boolean getAdasSpeedlimitState() {
        return this.adasSpeedlimitState;
    }

    public void setAdasSpeedlimitState(boolean adasSpeedlimitState) {
        this.adasSpeedlimitState = adasSpeedlimitState;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("adasSpeedlimitState").append(": ").append(this.adasSpeedlimitState).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // True becomes byte 1 and false becomes byte 0.
        parcel.writeByte((byte)(this.adasSpeedlimitState ? 1 : 0));
    }

    /**
     * Tags the message 80075, like the no-argument constructor.
     */
    public RspSpeedLimitSwitchStateNotifyModel(boolean adasSpeedlimitState) {
        this.setProtocolID(80075);
        this.adasSpeedlimitState = adasSpeedlimitState;
    }

    public RspSpeedLimitSwitchStateNotifyModel(Parcel parcel) {
        super(parcel);
        // Decoding compares with zero, so only a 0 byte yields false.
        boolean adasSpeedlimitState = parcel.readByte() != 0;
        this.adasSpeedlimitState = adasSpeedlimitState;
    }
}
