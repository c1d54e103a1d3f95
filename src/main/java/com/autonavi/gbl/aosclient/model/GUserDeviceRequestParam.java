package com.autonavi.gbl.aosclient.model;

public class GUserDeviceRequestParam extends BLRequestBase {

    public GUserDeviceRequestParam() {
    }
}
