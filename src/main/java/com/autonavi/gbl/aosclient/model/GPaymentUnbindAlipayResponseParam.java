package com.autonavi.gbl.aosclient.model;

public class GPaymentUnbindAlipayResponseParam extends BLResponseBase {

    public GPaymentUnbindAlipayResponseParam() {
    }
}
