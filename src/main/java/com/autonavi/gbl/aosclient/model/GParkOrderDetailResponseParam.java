package com.autonavi.gbl.aosclient.model;

public class GParkOrderDetailResponseParam extends BLResponseBase {

    public GParkOrderDetailResponseParam() {
    }
}
