package com.autonavi.gbl.aosclient.model;

public class GUserDeviceResponseParam extends BLResponseBase {

    public GUserDeviceResponseParam() {
    }
}
