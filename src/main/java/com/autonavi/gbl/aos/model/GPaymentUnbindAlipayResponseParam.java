package com.autonavi.gbl.aos.model;

public class GPaymentUnbindAlipayResponseParam extends BLResponseBase {

    public GPaymentUnbindAlipayResponseParam() {
    }
}
