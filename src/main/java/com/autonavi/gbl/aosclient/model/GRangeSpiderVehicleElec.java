package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/** The energy model of an electric car for the reachable-range request. */
public class GRangeSpiderVehicleElec {
    /** The organization of the energy model. */
    public String orga;
    public int fesmode;
    public int costmodelswitch;
    public int topspeed;
    /** Mass in kg. */
    public int vehiclemass;
    /** The battery energy when full. */
    public double maxvehiclecharge;
    /** The battery energy now. */
    public double vehiclecharge;
    public int costunit;
    public ArrayList<GRangeSpiderVehicleElecCostlist> costlist = new ArrayList<>();

    public GRangeSpiderVehicleElec() {
    }
}
