package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Driving to a gas station (protocol 30412): which module asks.
 */
public class DriveGasInfoModle extends ProtocolBaseModel {

    public static final Parcelable.Creator<DriveGasInfoModle> CREATOR = new Parcelable.Creator<DriveGasInfoModle>() {
        @Override
        public DriveGasInfoModle createFromParcel(Parcel in) {
            return new DriveGasInfoModle(in);
        }

        @Override
        public DriveGasInfoModle[] newArray(int size) {
            return new DriveGasInfoModle[size];
        }
    };

    private int moduleType;

    public DriveGasInfoModle() {
        setProtocolID(30412);
    }

    public DriveGasInfoModle(Parcel in) {
        super(in);
        this.moduleType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(moduleType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /** Same as {@link #getModuleType}. */
    public int r() {
        return getModuleType();
    }

    @Override
    public String toString() {
        return "DriveGasInfoModle{" + "moduleType=" + moduleType + "}";
    }
}
