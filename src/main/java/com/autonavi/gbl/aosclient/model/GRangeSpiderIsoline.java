package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/** A line around the reachable area, made of shapes. */
public class GRangeSpiderIsoline {
    public ArrayList<GRangeSpiderComponent> component = new ArrayList<>();

    public GRangeSpiderIsoline() {
    }
}
