package com.autonavi.gbl.aos.model;

public class GParkOrderCreateResponseParam extends BLResponseBase {

    public GParkOrderCreateResponseParam() {
    }
}
