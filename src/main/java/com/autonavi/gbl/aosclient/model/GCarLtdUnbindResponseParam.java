package com.autonavi.gbl.aosclient.model;

public class GCarLtdUnbindResponseParam extends BLResponseBase {

    public GCarLtdUnbindResponseParam() {
    }
}
