package com.autonavi.gbl.aosclient.model;

public class GCarLtdBindResponseParam extends BLResponseBase {

    public GCarLtdBindResponseParam() {
    }
}
