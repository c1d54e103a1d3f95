package com.autonavi.gbl.aosclient.model;

public class GReStrictedAreaRequestParam extends BLRequestBase {

    public GReStrictedAreaRequestParam() {
    }
}
