package com.autonavi.gbl.aos.model;

public class GParkOrderListRequestParam extends BLRequestBase {

    public GParkOrderListRequestParam() {
    }
}
