package com.autonavi.gbl.aos.model;

public class GParkOrderListResponseParam extends BLResponseBase {

    public GParkOrderListResponseParam() {
    }
}
