/*
 * Holds two energy readings, a residual amount and a percentage, as doubles in a parcelable
 * protocol message tagged with protocol ID 80050. Both the no-arg and two-value constructors set
 * that ID. The Parcel constructor instead lets the base class read its part first, then reads the
 * two doubles in the order writeToParcel wrote them.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspResidualEnergyInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspResidualEnergyInfoModel> CREATOR = new Parcelable.Creator<RspResidualEnergyInfoModel>() {
        @Override
        public RspResidualEnergyInfoModel createFromParcel(Parcel parcel) {
            return new RspResidualEnergyInfoModel(parcel);
        }

        @Override
        public RspResidualEnergyInfoModel[] newArray(int size) {
            return new RspResidualEnergyInfoModel[size];
        }
    };
    /**
     * Defaults to 0.0 until set; no range is enforced, so nothing here keeps it within 0 to 100 or
     * ties it to residualEnergy.
     */
    private double percentOfResidualEnergy;
    private double residualEnergy;

    public RspResidualEnergyInfoModel() {
        setProtocolID(80050);
    }

    public double getPercentOfResidualEnergy() {
        return this.percentOfResidualEnergy;
    }

    public double getResidualEnergy() {
        return this.residualEnergy;
    }

    public void setPercentOfResidualEnergy(double percentOfResidualEnergy) {
        this.percentOfResidualEnergy = percentOfResidualEnergy;
    }

    public void setResidualEnergy(double residualEnergy) {
        this.residualEnergy = residualEnergy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("percentOfResidualEnergy: ");
        sb.append(this.percentOfResidualEnergy);
        sb.append("\n");
        sb.append("residualEnergy: ");
        sb.append(this.residualEnergy);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The percentage goes first and the amount second; the Parcel constructor must read in
        // this order, since swapping two doubles would not fail but would exchange the values.
        parcel.writeDouble(this.percentOfResidualEnergy);
        parcel.writeDouble(this.residualEnergy);
    }

    public RspResidualEnergyInfoModel(double percentOfResidualEnergy, double residualEnergy) {
        this.percentOfResidualEnergy = percentOfResidualEnergy;
        this.residualEnergy = residualEnergy;
        setProtocolID(80050);
    }

    public RspResidualEnergyInfoModel(Parcel parcel) {
        super(parcel);
        this.percentOfResidualEnergy = parcel.readDouble();
        this.residualEnergy = parcel.readDouble();
    }
}
