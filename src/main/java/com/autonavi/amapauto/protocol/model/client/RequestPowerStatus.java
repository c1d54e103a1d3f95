/*
 * Sends a single int, type, under protocol ID 30602, parceled after the base-model state and
 * restored in the same position. In this class only the Parcel constructor assigns type, so a
 * model made with the no-argument constructor sends 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RequestPowerStatus extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestPowerStatus> CREATOR = new Parcelable.Creator<RequestPowerStatus>() {

        @Override // android.os.Parcelable.Creator
        public RequestPowerStatus createFromParcel(Parcel parcel) {
            return new RequestPowerStatus(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RequestPowerStatus[] newArray(int size) {
            return new RequestPowerStatus[size];
        }
    };
    /**
     * Starts at 0; it is changed only when the Parcel constructor reads it.
     */
    private int type;

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestPowerStatus() {
        setProtocolID(30602);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        // Base state must come first, because the Parcel constructor reads it through
        // super(parcel) before reading type.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.type);
    }

    public RequestPowerStatus(Parcel parcel) {
        super(parcel);
        // Reads the one int written after the base state.
        this.type = parcel.readInt();
    }
}
