package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of the powertrain loss curve: the power demand and the cost at it.
 */
public class PowertrainLossInfo implements Parcelable {

    public static final Parcelable.Creator<PowertrainLossInfo> CREATOR = new Parcelable.Creator<PowertrainLossInfo>() {
        @Override
        public PowertrainLossInfo createFromParcel(Parcel in) {
            return new PowertrainLossInfo(in);
        }

        @Override
        public PowertrainLossInfo[] newArray(int size) {
            return new PowertrainLossInfo[size];
        }
    };

    private float powerdemand;
    private float costValue;

    public PowertrainLossInfo() {
    }

    public PowertrainLossInfo(float powerdemand, float costValue) {
        this.powerdemand = powerdemand;
        this.costValue = costValue;
    }

    protected PowertrainLossInfo(Parcel in) {
        this.powerdemand = in.readFloat();
        this.costValue = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(powerdemand);
        dest.writeFloat(costValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getPowerdemand() {
        return powerdemand;
    }

    public void setPowerdemand(float powerdemand) {
        this.powerdemand = powerdemand;
    }

    public float getCostValue() {
        return costValue;
    }

    public void setCostValue(float costValue) {
        this.costValue = costValue;
    }

    @Override
    public String toString() {
        return "PowertrainLossInfo{" + "powerdemand=" + powerdemand + ", "
                + "costValue=" + costValue + "}";
    }
}
