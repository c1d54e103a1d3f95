package com.autonavi.gbl.aos.model;

public class GCarLtdCheckTokenResponseParam extends BLResponseBase {

    public GCarLtdCheckTokenResponseParam() {
    }
}
