package com.autonavi.gbl.aosclient.model;

/** The car of a reachable-range request. */
public class GRangeSpiderVehicle {
    /** The kind of car (2 electric). */
    public int type;
    public GRangeSpiderVehicleElec elec = new GRangeSpiderVehicleElec();

    public GRangeSpiderVehicle() {
    }
}
