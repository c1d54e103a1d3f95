package com.autonavi.gbl.aosclient.model;

public class GParkOrderDetailRequestParam extends BLRequestBase {

    public GParkOrderDetailRequestParam() {
    }
}
