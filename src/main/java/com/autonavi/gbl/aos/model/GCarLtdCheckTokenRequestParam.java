package com.autonavi.gbl.aos.model;

public class GCarLtdCheckTokenRequestParam extends BLRequestBase {

    public GCarLtdCheckTokenRequestParam() {
    }
}
