package com.autonavi.gbl.aosclient.model;

public class GPaymentStatusResponseParam extends BLResponseBase {

    public GPaymentStatusResponseParam() {
    }
}
