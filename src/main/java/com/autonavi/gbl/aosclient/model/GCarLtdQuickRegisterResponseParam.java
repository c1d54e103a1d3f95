package com.autonavi.gbl.aosclient.model;

public class GCarLtdQuickRegisterResponseParam extends BLResponseBase {

    public GCarLtdQuickRegisterResponseParam() {
    }
}
