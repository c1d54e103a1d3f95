package com.autonavi.gbl.aosclient.model;

public class GParkOrderListResponseParam extends BLResponseBase {

    public GParkOrderListResponseParam() {
    }
}
