package com.autonavi.gbl.aos.model;

public class GQRCodeConfirmRequestParam extends BLRequestBase {

    public GQRCodeConfirmRequestParam() {
    }
}
