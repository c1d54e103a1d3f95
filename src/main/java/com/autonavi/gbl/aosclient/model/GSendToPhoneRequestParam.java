package com.autonavi.gbl.aosclient.model;

public class GSendToPhoneRequestParam extends BLRequestBase {

    public GSendToPhoneRequestParam() {
    }
}
