package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/** A list of the energy costs of an electric car. */
public class GRangeSpiderVehicleElecCostlist {
    public int id;
    public int type;
    public ArrayList<GRangeSpiderVehicleElecCostlistRange> range = new ArrayList<>();
    public ArrayList<GRangeSpiderVehicleElecCostlistSpeed> speed = new ArrayList<>();

    public GRangeSpiderVehicleElecCostlist() {
    }
}
