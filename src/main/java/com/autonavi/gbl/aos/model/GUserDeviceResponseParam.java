package com.autonavi.gbl.aos.model;

public class GUserDeviceResponseParam extends BLResponseBase {

    public GUserDeviceResponseParam() {
    }
}
