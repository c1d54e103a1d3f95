package com.autonavi.gbl.aosclient.model;

public class GTrafficEventCommentRequestParam extends BLRequestBase {

    public GTrafficEventCommentRequestParam() {
    }
}
