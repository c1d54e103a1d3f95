package com.autonavi.gbl.aosclient.model;

/** The energy a cost list of the car is for. */
public class GRangeSpiderVehicleElecCostlistRange {
    /** The energy (charge) the costs apply to. */
    public double energy;

    public GRangeSpiderVehicleElecCostlistRange() {
    }
}
