/*
 * Wraps a single boolean, autoBackNaviData, in a parcelable request tagged with protocol ID 80077
 * by both public constructors. The flag travels after the base-model state as one byte and is
 * restored from that byte by the Parcel constructor behind CREATOR.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqWhetherBackOverviewStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqWhetherBackOverviewStatusModel> CREATOR = new Parcelable.Creator() {

        @Override // android.os.Parcelable.Creator
        public ReqWhetherBackOverviewStatusModel createFromParcel(Parcel parcel) {
            return new ReqWhetherBackOverviewStatusModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ReqWhetherBackOverviewStatusModel[] newArray(int size) {
            return new ReqWhetherBackOverviewStatusModel[size];
        }
    };
    /**
     * Defaults to false when the no-argument constructor is used and no setter is called.
     */
    private boolean autoBackNaviData;

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqWhetherBackOverviewStatusModel() {
        setProtocolID(80077);
    }

    public ReqWhetherBackOverviewStatusModel(boolean autoBackNaviData) {
        setProtocolID(80077);
        this.autoBackNaviData = autoBackNaviData;
    }

    public void setAutoBackNaviData(boolean autoBackNaviData) {
        this.autoBackNaviData = autoBackNaviData;
    }

    public boolean getAutoBackNaviData() {
        return this.autoBackNaviData;
    }

    @Override
    public String toString() {
        return "autoBackNaviData: " + this.autoBackNaviData + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Encodes the boolean as a byte, 1 for true and 0 for false, because the reading side
        // decodes it with readByte.
        parcel.writeByte(this.autoBackNaviData ? (byte) 1 : 0);
    }

    public ReqWhetherBackOverviewStatusModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte counts as true, so the 1 written above restores true and 0 restores
        // false.
        this.autoBackNaviData = parcel.readByte() != 0;
    }
}
