package com.autonavi.gbl.aosclient.model;

public class GReStrictedAreaResponseParam extends BLResponseBase {

    public GReStrictedAreaResponseParam() {
    }
}
