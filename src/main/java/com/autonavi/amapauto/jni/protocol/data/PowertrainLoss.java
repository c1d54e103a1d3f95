package com.autonavi.amapauto.jni.protocol.data;

/**
 * One point of the powertrain loss curve: the power demand and its cost.
 */
public class PowertrainLoss {

    public Float powerdemand;
    public Float costValue;

    public Float getPowerdemand() {
        return powerdemand;
    }

    public void setPowerdemand(Float powerdemand) {
        this.powerdemand = powerdemand;
    }

    public Float getCostValue() {
        return costValue;
    }

    public void setCostValue(Float costValue) {
        this.costValue = costValue;
    }

    @Override
    public String toString() {
        return "PowertrainLoss{" + "powerdemand=" + powerdemand + ", "
                + "costValue=" + costValue + "}";
    }
}
