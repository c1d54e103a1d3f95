package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The state of the navigation app (protocol 30200): the state code and its detail.
 */
public class ProtocolAutoStatusModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ProtocolAutoStatusModel> CREATOR = new Parcelable.Creator<ProtocolAutoStatusModel>() {
        @Override
        public ProtocolAutoStatusModel createFromParcel(Parcel in) {
            return new ProtocolAutoStatusModel(in);
        }

        @Override
        public ProtocolAutoStatusModel[] newArray(int size) {
            return new ProtocolAutoStatusModel[size];
        }
    };

    private int autoStatus;
    private int statusDetails;

    public ProtocolAutoStatusModel() {
        setProtocolID(30200);
    }

    public ProtocolAutoStatusModel(Parcel in) {
        super(in);
        this.autoStatus = in.readInt();
        this.statusDetails = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(autoStatus);
        dest.writeInt(statusDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public void setAutoStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    public int getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(int statusDetails) {
        this.statusDetails = statusDetails;
    }

    /** Same as {@link #setAutoStatus}. */
    public void setStatus(int autoStatus) {
        setAutoStatus(autoStatus);
    }

    /** Same as {@link #getAutoStatus}. */
    public int r() {
        return getAutoStatus();
    }

    /** Same as {@link #getStatusDetails}. */
    public int s() {
        return getStatusDetails();
    }

    @Override
    public String toString() {
        return "ProtocolAutoStatusModel{" + "autoStatus=" + autoStatus + ", "
                + "statusDetails=" + statusDetails + "}";
    }
}
