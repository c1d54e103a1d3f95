/*
 * Requests front-traffic information with a distance int, a third-party flag and a TTS broadcast
 * int under protocol ID 30408. Reports model version 1 and parcels the base state first, then
 * distance and the flag. ttsBroadcast is included only when getDataVersion() is at least 1, so a
 * parcel at data version 0 holds just the first two values. Reader and writer must agree on the
 * data version, or the trailing int is dropped or misread.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RequestFrontTrafficRadioModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestFrontTrafficRadioModel> CREATOR = new Parcelable.Creator<RequestFrontTrafficRadioModel>() {

        @Override // android.os.Parcelable.Creator
        public RequestFrontTrafficRadioModel createFromParcel(Parcel parcel) {
            return new RequestFrontTrafficRadioModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RequestFrontTrafficRadioModel[] newArray(int size) {
            return new RequestFrontTrafficRadioModel[size];
        }
    };
    /**
     * All three fields start at 0 or false; the only constructors are the no-argument one and the
     * Parcel one.
     */
    private int iFrontDistance;
    private boolean isThirdparty;
    private int ttsBroadcast;

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestFrontTrafficRadioModel() {
        setProtocolID(30408);
    }

    /**
     * Returns 1, the highest data version the parcel code below checks for, which gates
     * ttsBroadcast.
     */
    @Override
    public int getModelVersion() {
        return 1;
    }

    public boolean isThirdparty() {
        return this.isThirdparty;
    }

    public int getiFrontDistance() {
        return this.iFrontDistance;
    }

    public int getTtsBroadcast() {
        return this.ttsBroadcast;
    }

    public void setiFrontDistance(int iFrontDistance) {
        this.iFrontDistance = iFrontDistance;
    }

    public void setTtsBroadcast(int ttsBroadcast) {
        this.ttsBroadcast = ttsBroadcast;
    }

    public void setThirdparty(boolean isThirdparty) {
        this.isThirdparty = isThirdparty;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.iFrontDistance);
        // The flag is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.isThirdparty ? (byte) 1 : 0);
        // Example: at data version 0, only distance and the flag follow the base state. At version
        // 1 or higher, ttsBroadcast is appended as a third value.
        if (getDataVersion() >= 1) {
            parcel.writeInt(this.ttsBroadcast);
        }
    }

    public RequestFrontTrafficRadioModel(Parcel parcel) {
        super(parcel);
        this.iFrontDistance = parcel.readInt();
        this.isThirdparty = parcel.readByte() != 0;
        // Depends on getDataVersion() giving the same answer here as it did for the writer.
        // Otherwise an int that was never written is read, or one that was written is skipped and
        // ttsBroadcast stays 0.
        if (getDataVersion() >= 1) {
            this.ttsBroadcast = parcel.readInt();
        }
    }
}
