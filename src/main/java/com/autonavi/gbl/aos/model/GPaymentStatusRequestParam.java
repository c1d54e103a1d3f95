package com.autonavi.gbl.aos.model;

public class GPaymentStatusRequestParam extends BLRequestBase {

    public GPaymentStatusRequestParam() {
    }
}
