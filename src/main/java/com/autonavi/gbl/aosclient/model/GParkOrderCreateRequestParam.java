package com.autonavi.gbl.aosclient.model;

public class GParkOrderCreateRequestParam extends BLRequestBase {

    public GParkOrderCreateRequestParam() {
    }
}
