package com.autonavi.gbl.aosclient.model;

public class GParkOrderCreateResponseParam extends BLResponseBase {

    public GParkOrderCreateResponseParam() {
    }
}
