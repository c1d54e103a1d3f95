package com.autonavi.gbl.aos.model;

public class GCarLtdBindRequestParam extends BLRequestBase {

    public GCarLtdBindRequestParam() {
    }
}
