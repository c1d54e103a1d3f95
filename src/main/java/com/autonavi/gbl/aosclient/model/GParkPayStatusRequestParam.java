package com.autonavi.gbl.aosclient.model;

public class GParkPayStatusRequestParam extends BLRequestBase {

    public GParkPayStatusRequestParam() {
    }
}
