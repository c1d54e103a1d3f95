package com.autonavi.gbl.aos.model;

public class GCancelSignPayRequestParam extends BLRequestBase {

    public GCancelSignPayRequestParam() {
    }
}
