package com.autonavi.gbl.aos.model;

public class GPaymentBindAlipayResponseParam extends BLResponseBase {

    public GPaymentBindAlipayResponseParam() {
    }
}
