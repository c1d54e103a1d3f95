package com.autonavi.gbl.aosclient.model;

public class GTrafficEventDetailRequestParam extends BLRequestBase {

    public GTrafficEventDetailRequestParam() {
    }
}
