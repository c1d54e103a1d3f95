package com.autonavi.gbl.aosclient.model;

public class GRangeSpiderRequestParam extends BLRequestBase {

    public GRangeSpiderRequestParam() {
    }
}
