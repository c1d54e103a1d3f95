package com.autonavi.gbl.aos.model;

public class GCarLtdQuickRegisterResponseParam extends BLResponseBase {

    public GCarLtdQuickRegisterResponseParam() {
    }
}
