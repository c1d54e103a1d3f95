package com.autonavi.gbl.aosclient.model;

public class GQueryCarMsgResponseParam extends BLResponseBase {

    public GQueryCarMsgResponseParam() {
    }
}
