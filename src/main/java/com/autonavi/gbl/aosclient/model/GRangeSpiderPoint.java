package com.autonavi.gbl.aosclient.model;

/** A point of a reachable-range request or answer (longitude, latitude). */
public class GRangeSpiderPoint {
    public double lon;
    public double lat;

    public GRangeSpiderPoint() {
    }
}
