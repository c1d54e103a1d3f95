package com.autonavi.gbl.aos.model;

public class GTrafficEventCommentRequestParam extends BLRequestBase {

    public GTrafficEventCommentRequestParam() {
    }
}
