package com.autonavi.gbl.aosclient.model;

public class GRangeSpiderResponseParam extends BLResponseBase {

    public GRangeSpiderResponseParam() {
    }
}
