package com.autonavi.gbl.aosclient.model;

public class GPaymentUnbindAlipayRequestParam extends BLRequestBase {

    public GPaymentUnbindAlipayRequestParam() {
    }
}
