package com.autonavi.gbl.aos.model;

public class GPaymentUnbindAlipayRequestParam extends BLRequestBase {

    public GPaymentUnbindAlipayRequestParam() {
    }
}
