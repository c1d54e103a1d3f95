package com.autonavi.gbl.aosclient.model;

public class GPaymentBindAlipayResponseParam extends BLResponseBase {

    public GPaymentBindAlipayResponseParam() {
    }
}
