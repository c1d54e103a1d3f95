package com.autonavi.gbl.aos.model;

public class GQueryCarMsgRequestParam extends BLRequestBase {

    public GQueryCarMsgRequestParam() {
    }
}
