/*
 * Carries one integer loading state for function configuration as a parcelable protocol message
 * tagged with ID 80154. Only the no-arg constructor stamps the ID. writeToParcel appends the state
 * after the base model's data, and the Parcel constructor reads it from that position.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspFuncConfigLoadingStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspFuncConfigLoadingStatusModel> CREATOR = new Parcelable.Creator<RspFuncConfigLoadingStatusModel>() {

        @Override // android.os.Parcelable.Creator
        public RspFuncConfigLoadingStatusModel createFromParcel(Parcel parcel) {
            return new RspFuncConfigLoadingStatusModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspFuncConfigLoadingStatusModel[] newArray(int size) {
            return new RspFuncConfigLoadingStatusModel[size];
        }
    };
    /**
     * Defaults to -1, so a model created with the no-arg constructor and never set reports -1 and
     * not 0.
     */
    private int state = -1;

    public int describeContents() {
        return 0;
    }

    public RspFuncConfigLoadingStatusModel() {
        setProtocolID(80154);
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String toString() {
        return "state: " + this.state + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
    }

    public RspFuncConfigLoadingStatusModel(Parcel parcel) {
        super(parcel);
        // Overwrites the -1 default with whatever int was written, even when that int is -1.
        this.state = parcel.readInt();
    }
}
