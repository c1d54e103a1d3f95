package com.autonavi.gbl.aos.model;

public class GTrafficRestrictResponseParam extends BLResponseBase {

    public GTrafficRestrictResponseParam() {
    }
}
