/*
 * Carries three int values, additioncomsupType, costLoadpwrconsump and energyUnit, as a Parcelable
 * protocol request tagged with protocol ID 80035. The no-argument constructor leaves all three at
 * 0 for the setters to fill, while the three-argument constructor assigns them at once.
 * writeToParcel appends the three ints after the base-class content, and the Parcel constructor
 * reads them back in that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqAdditionalEnergyNotifyModel extends ProtocolBaseModel {
    private int additioncomsupType;
    private int costLoadpwrconsump;
    private int energyUnit;

    public ReqAdditionalEnergyNotifyModel() {
        setProtocolID(80035);
    }

    /**
     * Arguments are taken in the same order as the parcel layout. Since all three are ints,
     * passing them in the wrong order still compiles and only shows up as swapped values.
     */
    public ReqAdditionalEnergyNotifyModel(int additioncomsupType, int costLoadpwrconsump, int energyUnit) {
        setProtocolID(80035);
        this.additioncomsupType = additioncomsupType;
        this.costLoadpwrconsump = costLoadpwrconsump;
        this.energyUnit = energyUnit;
    }

    public int getAdditioncomsupType() {
        return this.additioncomsupType;
    }

    public int getCostLoadpwrconsump() {
        return this.costLoadpwrconsump;
    }

    public int getEnergyUnit() {
        return this.energyUnit;
    }

    public void setAdditioncomsupType(int additioncomsupType) {
        this.additioncomsupType = additioncomsupType;
    }

    public void setCostLoadpwrconsump(int costLoadpwrconsump) {
        this.costLoadpwrconsump = costLoadpwrconsump;
    }

    public void setEnergyUnit(int energyUnit) {
        this.energyUnit = energyUnit;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("additioncomsupType: " + this.additioncomsupType + "\n");
        sb.append("costLoadpwrconsump: " + this.costLoadpwrconsump + "\n");
        sb.append("energyUnit: " + this.energyUnit + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Three ints follow the base content in a fixed order. For example, writing energyUnit
        // first would make the reader store it in additioncomsupType.
        dest.writeInt(this.additioncomsupType);
        dest.writeInt(this.costLoadpwrconsump);
        dest.writeInt(this.energyUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqAdditionalEnergyNotifyModel(Parcel in) {
        super(in);
        this.additioncomsupType = in.readInt();
        this.costLoadpwrconsump = in.readInt();
        this.energyUnit = in.readInt();
    }

    /**
     * Required by Android's Parcelable contract. createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReqAdditionalEnergyNotifyModel> CREATOR = new Parcelable.Creator<ReqAdditionalEnergyNotifyModel>() {
        @Override
        public ReqAdditionalEnergyNotifyModel createFromParcel(Parcel in) {
            return new ReqAdditionalEnergyNotifyModel(in);
        }

        @Override
        public ReqAdditionalEnergyNotifyModel[] newArray(int size) {
            return new ReqAdditionalEnergyNotifyModel[size];
        }
    };
}
