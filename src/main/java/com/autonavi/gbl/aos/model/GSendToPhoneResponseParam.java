package com.autonavi.gbl.aos.model;

public class GSendToPhoneResponseParam extends BLResponseBase {

    public GSendToPhoneResponseParam() {
    }
}
