package com.autonavi.gbl.aosclient.model;

public class GQRCodeConfirmResponseParam extends BLResponseBase {

    public GQRCodeConfirmResponseParam() {
    }
}
