package com.autonavi.gbl.aos.model;

public class GCarLtdQuickLoginResponseParam extends BLResponseBase {

    public GCarLtdQuickLoginResponseParam() {
    }
}
