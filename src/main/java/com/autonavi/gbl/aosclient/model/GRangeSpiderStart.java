package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/** The start of a reachable-range request. */
public class GRangeSpiderStart {
    public ArrayList<GRangeSpiderPoint> pointlist = new ArrayList<>();

    public GRangeSpiderStart() {
    }
}
