/*
 * Carries the current road name as a string, which may be null, inside a parcelable protocol
 * message tagged with ID 80057. Callers build it with the no-arg or the name constructor, and both
 * set the ID. writeToParcel sends the base model's data and then the name, and the Parcel
 * constructor reads them back in the same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspCurrentRoadNameDispatchModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspCurrentRoadNameDispatchModel> CREATOR = new Parcelable.Creator<RspCurrentRoadNameDispatchModel>() {

        @Override // android.os.Parcelable.Creator
        public RspCurrentRoadNameDispatchModel createFromParcel(Parcel parcel) {
            return new RspCurrentRoadNameDispatchModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspCurrentRoadNameDispatchModel[] newArray(int size) {
            return new RspCurrentRoadNameDispatchModel[size];
        }
    };
    /**
     * Stays null until it is set or read from a parcel; toString then prints the text null.
     */
    private String curRoadName;

    public int describeContents() {
        return 0;
    }

    public RspCurrentRoadNameDispatchModel() {
        setProtocolID(80057);
    }

    public String getCurRoadName() {
        return this.curRoadName;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public String toString() {
        return "curRoadName: " + this.curRoadName + "\n";
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Parcel.writeString accepts null, so a missing name survives the round trip as null.
        parcel.writeString(this.curRoadName);
    }

    public RspCurrentRoadNameDispatchModel(String curRoadName) {
        // The name is assigned before the ID is stamped; the two steps do not depend on each
        // other, so their order does not matter.
        this.curRoadName = curRoadName;
        setProtocolID(80057);
    }

    public RspCurrentRoadNameDispatchModel(Parcel parcel) {
        super(parcel);
        // Reads after the base fields, matching the write order in writeToParcel.
        this.curRoadName = parcel.readString();
    }
}
