package com.autonavi.gbl.aosclient.model;

public class GWsArchiveTrafficeventUpdateRequestParam extends BLRequestBase {

    public GWsArchiveTrafficeventUpdateRequestParam() {
    }
}
