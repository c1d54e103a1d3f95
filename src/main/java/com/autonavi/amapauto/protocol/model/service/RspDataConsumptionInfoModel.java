/*
 * Wraps one double estimate of data consumption in a parcelable protocol message tagged with ID
 * 80049. Both the no-arg and the value constructor stamp the ID. writeToParcel appends the double
 * after the base model's data, and the Parcel constructor reads it back from the same position.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspDataConsumptionInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspDataConsumptionInfoModel> CREATOR = new Parcelable.Creator<RspDataConsumptionInfoModel>() {

        @Override // android.os.Parcelable.Creator
        public RspDataConsumptionInfoModel createFromParcel(Parcel parcel) {
            return new RspDataConsumptionInfoModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspDataConsumptionInfoModel[] newArray(int size) {
            return new RspDataConsumptionInfoModel[size];
        }
    };
    /**
     * Defaults to 0.0 when built with the no-arg constructor; the setter applies no range or unit
     * check.
     */
    private double estiDataConsump;

    public int describeContents() {
        return 0;
    }

    public RspDataConsumptionInfoModel() {
        setProtocolID(80049);
    }

    public double getEstiDataConsump() {
        return this.estiDataConsump;
    }

    public void setEstiDataConsump(double estiDataConsump) {
        this.estiDataConsump = estiDataConsump;
    }

    public String toString() {
        return "estiDataConsump: " + this.estiDataConsump + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as a full 64-bit double, so the value round-trips exactly.
        parcel.writeDouble(this.estiDataConsump);
    }

    public RspDataConsumptionInfoModel(double estiDataConsump) {
        this.estiDataConsump = estiDataConsump;
        setProtocolID(80049);
    }

    public RspDataConsumptionInfoModel(Parcel parcel) {
        super(parcel);
        // Must stay after super(parcel) so that it reads the double and not base data.
        this.estiDataConsump = parcel.readDouble();
    }
}
