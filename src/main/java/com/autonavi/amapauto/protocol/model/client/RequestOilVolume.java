/*
 * Sends a single int, type, under protocol ID 30600, written after the base-model state and read
 * back in the same position. This class assigns type only in its Parcel constructor, so a model
 * built with the no-argument constructor parcels 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RequestOilVolume extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestOilVolume> CREATOR = new Parcelable.Creator<RequestOilVolume>() {

        @Override // android.os.Parcelable.Creator
        public RequestOilVolume createFromParcel(Parcel parcel) {
            return new RequestOilVolume(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RequestOilVolume[] newArray(int size) {
            return new RequestOilVolume[size];
        }
    };
    /**
     * Starts at 0; the only code here that assigns it is the Parcel constructor.
     */
    private int type;

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestOilVolume() {
        setProtocolID(30600);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        // Base state must come first, because the Parcel constructor calls super(parcel) before
        // reading type.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.type);
    }

    public RequestOilVolume(Parcel parcel) {
        super(parcel);
        // Reads the one int written after the base state by writeToParcel.
        this.type = parcel.readInt();
    }
}
