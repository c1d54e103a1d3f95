package com.autonavi.gbl.aos.model;

public class GPaymentBindAlipayRequestParam extends BLRequestBase {

    public GPaymentBindAlipayRequestParam() {
    }
}
