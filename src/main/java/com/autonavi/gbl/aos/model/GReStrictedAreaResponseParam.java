package com.autonavi.gbl.aos.model;

public class GReStrictedAreaResponseParam extends BLResponseBase {

    public GReStrictedAreaResponseParam() {
    }
}
