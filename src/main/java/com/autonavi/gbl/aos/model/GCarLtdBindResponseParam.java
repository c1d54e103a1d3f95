package com.autonavi.gbl.aos.model;

public class GCarLtdBindResponseParam extends BLResponseBase {

    public GCarLtdBindResponseParam() {
    }
}
