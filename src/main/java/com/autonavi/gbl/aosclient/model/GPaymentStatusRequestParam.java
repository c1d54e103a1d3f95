package com.autonavi.gbl.aosclient.model;

public class GPaymentStatusRequestParam extends BLRequestBase {

    public GPaymentStatusRequestParam() {
    }
}
