package com.autonavi.gbl.aos.model;

public class GSendToPhoneRequestParam extends BLRequestBase {

    public GSendToPhoneRequestParam() {
    }
}
