package com.autonavi.gbl.aosclient.model;

public class GCarLtdQuickRegisterRequestParam extends BLRequestBase {

    public GCarLtdQuickRegisterRequestParam() {
    }
}
