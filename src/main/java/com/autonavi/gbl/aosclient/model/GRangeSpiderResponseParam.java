package com.autonavi.gbl.aosclient.model;

public class GRangeSpiderResponseParam extends BLResponseBase {

    /** The lines around the reachable area. */
    public java.util.ArrayList<GRangeSpiderLineGroup> linegroup = new java.util.ArrayList<>();

    public GRangeSpiderResponseParam() {
    }
}
