/*
 * Sends one boolean, isAnyExit, as a parcelable request with protocol ID 30410. The flag is
 * written after the base-model state as a single byte and restored from that byte by the Parcel
 * constructor behind CREATOR.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RequestHighwayExitModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestHighwayExitModel> CREATOR = new Parcelable.Creator<RequestHighwayExitModel>() {

        @Override // android.os.Parcelable.Creator
        public RequestHighwayExitModel createFromParcel(Parcel parcel) {
            return new RequestHighwayExitModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RequestHighwayExitModel[] newArray(int size) {
            return new RequestHighwayExitModel[size];
        }
    };
    /**
     * False until setAnyExit is called, since the only non-Parcel constructor just sets the
     * protocol ID.
     */
    private boolean isAnyExit;

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestHighwayExitModel() {
        setProtocolID(30410);
    }

    public void setAnyExit(boolean isAnyExit) {
        this.isAnyExit = isAnyExit;
    }

    public boolean isAnyExit() {
        return this.isAnyExit;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as 1 for true and 0 for false, to match the readByte on the receiving side.
        parcel.writeByte(this.isAnyExit ? (byte) 1 : 0);
    }

    public RequestHighwayExitModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte is taken as true.
        this.isAnyExit = parcel.readByte() != 0;
    }
}
