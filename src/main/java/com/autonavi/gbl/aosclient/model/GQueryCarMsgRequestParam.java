package com.autonavi.gbl.aosclient.model;

public class GQueryCarMsgRequestParam extends BLRequestBase {

    public GQueryCarMsgRequestParam() {
    }
}
