package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for a state of the vehicle (protocol 80041); type says which.
 */
public class ReqGetVehicleStateModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqGetVehicleStateModel> CREATOR = new Parcelable.Creator<ReqGetVehicleStateModel>() {
        @Override
        public ReqGetVehicleStateModel createFromParcel(Parcel in) {
            return new ReqGetVehicleStateModel(in);
        }

        @Override
        public ReqGetVehicleStateModel[] newArray(int size) {
            return new ReqGetVehicleStateModel[size];
        }
    };

    private int type;

    public ReqGetVehicleStateModel() {
        setProtocolID(80041);
    }

    public ReqGetVehicleStateModel(int type) {
        this();
        this.type = type;
    }

    public ReqGetVehicleStateModel(Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReqGetVehicleStateModel{" + "type=" + type + "}";
    }
}
