package com.autonavi.gbl.aos.model;

public class GParkOrderCreateRequestParam extends BLRequestBase {

    public GParkOrderCreateRequestParam() {
    }
}
