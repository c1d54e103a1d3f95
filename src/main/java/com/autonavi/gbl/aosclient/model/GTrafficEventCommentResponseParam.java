package com.autonavi.gbl.aosclient.model;

public class GTrafficEventCommentResponseParam extends BLResponseBase {

    public GTrafficEventCommentResponseParam() {
    }
}
