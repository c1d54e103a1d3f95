package com.autonavi.gbl.aos.model;

public class GPaymentStatusResponseParam extends BLResponseBase {

    public GPaymentStatusResponseParam() {
    }
}
