package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The state of the AR navigation (protocol 30437).
 */
public class ArStatusModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ArStatusModel> CREATOR = new Parcelable.Creator<ArStatusModel>() {
        @Override
        public ArStatusModel createFromParcel(Parcel in) {
            return new ArStatusModel(in);
        }

        @Override
        public ArStatusModel[] newArray(int size) {
            return new ArStatusModel[size];
        }
    };

    private int arStatus;

    public ArStatusModel() {
        setProtocolID(30437);
    }

    public ArStatusModel(int arStatus) {
        this();
        this.arStatus = arStatus;
    }

    public ArStatusModel(Parcel in) {
        super(in);
        this.arStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(arStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArStatus() {
        return arStatus;
    }

    public void setArStatus(int arStatus) {
        this.arStatus = arStatus;
    }

    /** Same as {@link #getArStatus}. */
    public int r() {
        return getArStatus();
    }

    @Override
    public String toString() {
        return "ArStatusModel{" + "arStatus=" + arStatus + "}";
    }
}
