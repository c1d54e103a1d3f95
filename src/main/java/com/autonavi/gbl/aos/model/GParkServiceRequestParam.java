package com.autonavi.gbl.aos.model;

public class GParkServiceRequestParam extends BLRequestBase {

    public GParkServiceRequestParam() {
    }
}
