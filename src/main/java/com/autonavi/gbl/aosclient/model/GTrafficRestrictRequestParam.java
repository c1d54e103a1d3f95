package com.autonavi.gbl.aosclient.model;

public class GTrafficRestrictRequestParam extends BLRequestBase {

    public GTrafficRestrictRequestParam() {
    }
}
