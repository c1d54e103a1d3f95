package com.autonavi.gbl.aos.model;

public class GCarLtdQuickRegisterRequestParam extends BLRequestBase {

    public GCarLtdQuickRegisterRequestParam() {
    }
}
