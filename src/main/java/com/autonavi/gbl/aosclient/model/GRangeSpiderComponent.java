package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/** One closed shape of a reachable-range line. */
public class GRangeSpiderComponent {
    public ArrayList<GRangeSpiderPoint> shape = new ArrayList<>();

    public GRangeSpiderComponent() {
    }
}
