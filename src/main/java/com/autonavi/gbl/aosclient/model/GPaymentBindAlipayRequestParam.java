package com.autonavi.gbl.aosclient.model;

public class GPaymentBindAlipayRequestParam extends BLRequestBase {

    public GPaymentBindAlipayRequestParam() {
    }
}
