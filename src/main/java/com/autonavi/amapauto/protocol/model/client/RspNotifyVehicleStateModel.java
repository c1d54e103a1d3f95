/*
 * Holds two ints, state and type, as a Parcelable message with protocol ID 80040. After the
 * superclass writes its fields, state precedes type in the parcel, and the parcel constructor
 * reads them back in that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspNotifyVehicleStateModel extends ProtocolBaseModel {
    /**
     * Static CREATOR that Android looks up by name when unmarshalling; it hands the parcel to the
     * parcel constructor.
     */
    public static final Parcelable.Creator<RspNotifyVehicleStateModel> CREATOR = new Parcelable.Creator<RspNotifyVehicleStateModel>(){
        public RspNotifyVehicleStateModel createFromParcel(Parcel parcel) {
            return new RspNotifyVehicleStateModel(parcel);
        }

        public RspNotifyVehicleStateModel[] newArray(int size) {
            return new RspNotifyVehicleStateModel[size];
        }
    };
    private int state;
    private int type;

    public RspNotifyVehicleStateModel() {
        this.setProtocolID(80040);
    }

    public int describeContents() {
        return 0;
    }

    public int getState() {
        return this.state;
    }

    public int getType() {
        return this.type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("state").append(": ").append(this.state).append("\n");
        stringBuilder.append("type").append(": ").append(this.type).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.type);
    }

    /**
     * Sets the same protocol ID as the no-argument constructor, so both ways of building the
     * message are tagged 80040.
     */
    public RspNotifyVehicleStateModel(int state, int type) {
        this.setProtocolID(80040);
        this.state = state;
        this.type = type;
    }

    /**
     * Sets no protocol ID itself. Its reads must mirror writeToParcel: state, then type.
     */
    public RspNotifyVehicleStateModel(Parcel parcel) {
        super(parcel);
        this.state = parcel.readInt();
        this.type = parcel.readInt();
    }
}
