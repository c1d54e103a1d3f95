package com.autonavi.gbl.aosclient.model;

public class GParkServiceResponseParam extends BLResponseBase {

    public GParkServiceResponseParam() {
    }
}
