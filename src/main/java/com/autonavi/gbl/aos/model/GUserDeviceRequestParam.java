package com.autonavi.gbl.aos.model;

public class GUserDeviceRequestParam extends BLRequestBase {

    public GUserDeviceRequestParam() {
    }
}
