package com.autonavi.gbl.aos.model;

public class GQRCodeConfirmResponseParam extends BLResponseBase {

    public GQRCodeConfirmResponseParam() {
    }
}
