package com.autonavi.gbl.aos.model;

public class GCarLtdQuickLoginRequestParam extends BLRequestBase {

    public GCarLtdQuickLoginRequestParam() {
    }
}
