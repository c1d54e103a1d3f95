package com.autonavi.gbl.aosclient.model;

public class GCarLtdUnbindRequestParam extends BLRequestBase {

    public GCarLtdUnbindRequestParam() {
    }
}
