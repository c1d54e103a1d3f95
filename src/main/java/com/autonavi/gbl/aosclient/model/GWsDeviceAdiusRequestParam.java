package com.autonavi.gbl.aosclient.model;

public class GWsDeviceAdiusRequestParam extends BLRequestBase {

    public GWsDeviceAdiusRequestParam() {
    }
}
