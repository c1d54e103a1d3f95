package com.autonavi.gbl.aosclient.model;

public class GCancelSignPayRequestParam extends BLRequestBase {

    public GCancelSignPayRequestParam() {
    }
}
