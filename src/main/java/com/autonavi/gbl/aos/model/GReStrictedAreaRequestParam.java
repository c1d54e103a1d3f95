package com.autonavi.gbl.aos.model;

public class GReStrictedAreaRequestParam extends BLRequestBase {

    public GReStrictedAreaRequestParam() {
    }
}
