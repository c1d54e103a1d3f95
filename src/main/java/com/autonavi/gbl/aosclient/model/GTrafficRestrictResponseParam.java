package com.autonavi.gbl.aosclient.model;

public class GTrafficRestrictResponseParam extends BLResponseBase {

    public GTrafficRestrictResponseParam() {
    }
}
