package com.autonavi.gbl.aos.model;

public class GParkServiceResponseParam extends BLResponseBase {

    public GParkServiceResponseParam() {
    }
}
