package com.autonavi.gbl.aos.model;

public class GQueryCarMsgResponseParam extends BLResponseBase {

    public GQueryCarMsgResponseParam() {
    }
}
