package com.autonavi.gbl.aosclient.model;

public class GSendToPhoneResponseParam extends BLResponseBase {

    public GSendToPhoneResponseParam() {
    }
}
