package com.autonavi.gbl.aosclient.model;

/** The route strategy of a reachable-range request. */
public class GRangeSpiderStrategy {
    public int type;
    public int flag;

    public GRangeSpiderStrategy() {
    }
}
