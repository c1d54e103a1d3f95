package com.autonavi.gbl.aosclient.model;

public class GCarLtdQuickLoginRequestParam extends BLRequestBase {

    public GCarLtdQuickLoginRequestParam() {
    }
}
