package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/** A group of lines of the reachable range. */
public class GRangeSpiderLineGroup {
    public ArrayList<GRangeSpiderIsoline> isoline = new ArrayList<>();

    public GRangeSpiderLineGroup() {
    }
}
