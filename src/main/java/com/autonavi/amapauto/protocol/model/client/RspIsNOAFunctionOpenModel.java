package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Whether the navigate-on-autopilot function of the car is on (protocol 80124).
 */
public class RspIsNOAFunctionOpenModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspIsNOAFunctionOpenModel> CREATOR = new Parcelable.Creator<RspIsNOAFunctionOpenModel>() {
        @Override
        public RspIsNOAFunctionOpenModel createFromParcel(Parcel in) {
            return new RspIsNOAFunctionOpenModel(in);
        }

        @Override
        public RspIsNOAFunctionOpenModel[] newArray(int size) {
            return new RspIsNOAFunctionOpenModel[size];
        }
    };

    private boolean noaFunctionOpen;

    public RspIsNOAFunctionOpenModel() {
        setProtocolID(80124);
    }

    public RspIsNOAFunctionOpenModel(Parcel in) {
        super(in);
        this.noaFunctionOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (noaFunctionOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getNoaFunctionOpen() {
        return noaFunctionOpen;
    }

    public void setNoaFunctionOpen(boolean noaFunctionOpen) {
        this.noaFunctionOpen = noaFunctionOpen;
    }

    @Override
    public String toString() {
        return "RspIsNOAFunctionOpenModel{" + "noaFunctionOpen=" + noaFunctionOpen + "}";
    }
}
