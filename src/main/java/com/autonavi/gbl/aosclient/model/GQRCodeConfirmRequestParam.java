package com.autonavi.gbl.aosclient.model;

public class GQRCodeConfirmRequestParam extends BLRequestBase {

    public GQRCodeConfirmRequestParam() {
    }
}
