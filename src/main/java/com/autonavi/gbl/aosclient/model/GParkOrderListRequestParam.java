package com.autonavi.gbl.aosclient.model;

public class GParkOrderListRequestParam extends BLRequestBase {

    public GParkOrderListRequestParam() {
    }
}
