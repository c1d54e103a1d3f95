package com.autonavi.gbl.aosclient.model;

public class GCarLtdQuickLoginResponseParam extends BLResponseBase {

    public GCarLtdQuickLoginResponseParam() {
    }
}
