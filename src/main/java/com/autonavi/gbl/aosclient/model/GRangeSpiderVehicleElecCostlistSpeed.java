package com.autonavi.gbl.aosclient.model;

/** The energy cost of the car at a speed. */
public class GRangeSpiderVehicleElecCostlistSpeed {
    /** Speed in km/h. */
    public int speed;
    /** The energy cost at that speed. */
    public double value;

    public GRangeSpiderVehicleElecCostlistSpeed() {
    }
}
