package com.autonavi.gbl.aosclient.model;

/** The parameters of a reachable-range ("range spider") request. */
public class GRangeSpiderParam {
    public int encoder;
    public String vers;
    public String returnvers;
    public int travel;
    public int quality;
    /** The most points of the answer's shape. */
    public int pointslimit;
    public int join;
    public GRangeSpiderStrategy strategy = new GRangeSpiderStrategy();
    public GRangeSpiderStart start = new GRangeSpiderStart();
    public GRangeSpiderVehicle vehicle = new GRangeSpiderVehicle();

    public GRangeSpiderParam() {
    }
}
