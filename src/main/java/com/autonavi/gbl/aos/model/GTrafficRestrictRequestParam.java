package com.autonavi.gbl.aos.model;

public class GTrafficRestrictRequestParam extends BLRequestBase {

    public GTrafficRestrictRequestParam() {
    }
}
