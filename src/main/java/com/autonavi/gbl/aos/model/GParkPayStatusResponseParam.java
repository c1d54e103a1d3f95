package com.autonavi.gbl.aos.model;

public class GParkPayStatusResponseParam extends BLResponseBase {

    public GParkPayStatusResponseParam() {
    }
}
