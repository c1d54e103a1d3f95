package com.autonavi.gbl.aos.model;

public class GParkOrderDetailResponseParam extends BLResponseBase {

    public GParkOrderDetailResponseParam() {
    }
}
