package com.autonavi.gbl.aosclient.model;

public class GParkServiceRequestParam extends BLRequestBase {

    public GParkServiceRequestParam() {
    }
}
