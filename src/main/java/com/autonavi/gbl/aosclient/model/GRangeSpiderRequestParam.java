package com.autonavi.gbl.aosclient.model;

public class GRangeSpiderRequestParam extends BLRequestBase {

    /** What the reachable range is asked for: start, car and strategy. */
    public GRangeSpiderParam rangespider = new GRangeSpiderParam();

    public GRangeSpiderRequestParam() {
    }
}
