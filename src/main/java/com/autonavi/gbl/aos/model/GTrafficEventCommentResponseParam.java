package com.autonavi.gbl.aos.model;

public class GTrafficEventCommentResponseParam extends BLResponseBase {

    public GTrafficEventCommentResponseParam() {
    }
}
