package com.autonavi.gbl.aosclient.model;

public class GCarLtdBindRequestParam extends BLRequestBase {

    public GCarLtdBindRequestParam() {
    }
}
