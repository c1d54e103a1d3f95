package com.autonavi.gbl.aosclient.model;

public class GCarLtdCheckTokenRequestParam extends BLRequestBase {

    public GCarLtdCheckTokenRequestParam() {
    }
}
