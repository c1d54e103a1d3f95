package com.autonavi.amapauto.protocol.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable envelope that carries one protocol model of any class across the AIDL
 * interfaces. The model is written with its class name, so the receiver rebuilds the same class.
 */
public class ProtocolModel implements Parcelable {

    public static final Parcelable.Creator<ProtocolModel> CREATOR = new Parcelable.Creator<ProtocolModel>() {
        @Override
        public ProtocolModel createFromParcel(Parcel in) {
            return new ProtocolModel(in);
        }

        @Override
        public ProtocolModel[] newArray(int size) {
            return new ProtocolModel[size];
        }
    };

    private ProtocolBaseModel protocolModel;

    public ProtocolModel() {
    }

    public ProtocolModel(ProtocolBaseModel protocolModel) {
        this.protocolModel = protocolModel;
    }

    protected ProtocolModel(Parcel in) {
        this.protocolModel = in.readParcelable(ProtocolBaseModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(protocolModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProtocolBaseModel getProtocolModel() {
        return protocolModel;
    }

    public void setProtocolModel(ProtocolBaseModel protocolModel) {
        this.protocolModel = protocolModel;
    }

    /** Same as {@link #getProtocolModel()}. */
    public ProtocolBaseModel s() {
        return protocolModel;
    }

    /** Same as {@link #setProtocolModel(ProtocolBaseModel)}. */
    public void t(ProtocolBaseModel protocolModel) {
        this.protocolModel = protocolModel;
    }

    @Override
    public String toString() {
        return "ProtocolModel{" + protocolModel + "}";
    }
}
