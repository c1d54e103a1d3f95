package com.autonavi.gbl.aosclient.model;

public class GParkPayStatusResponseParam extends BLResponseBase {

    public GParkPayStatusResponseParam() {
    }
}
