package com.autonavi.amapauto.adapter.external.model;

/**
 * Notice from the car that it is short of fuel, with the fuel left and the distance it still
 * covers.
 */
public class GasOilShortage {
    /** Fuel left, in percent of the tank. */
    public float percent;
    /** Distance the fuel left covers, in kilometers. */
    public int mileage;

    public GasOilShortage() {
    }

    public GasOilShortage(float percent, int mileage) {
        this.percent = percent;
        this.mileage = mileage;
    }

    @Override
    public String toString() {
        return "GasOilShortage{percent=" + percent + ", mileage=" + mileage + "}";
    }
}
