package com.autonavi.amapauto.jni.protocol.data;

/**
 * Slope and roll angle of the car, each with a validity flag; NaN when unknown.
 */
public class CarLocationInfo {

    public boolean slopeValid;
    public float slopeValue;
    public boolean rollValid;
    public float rollValue;

    @Override
    public String toString() {
        return "CarLocationInfo{" + "slopeValid=" + slopeValid + ", "
                + "slopeValue=" + slopeValue + ", "
                + "rollValid=" + rollValid + ", "
                + "rollValue=" + rollValue + "}";
    }
}
