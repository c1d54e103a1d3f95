package com.autonavi.gbl.aosclient.model;

public class GTrafficEventDetailResponseParam extends BLResponseBase {

    public GTrafficEventDetailResponseParam() {
    }
}
