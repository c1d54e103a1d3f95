package com.autonavi.gbl.aos.model;

public class GParkPayStatusRequestParam extends BLRequestBase {

    public GParkPayStatusRequestParam() {
    }
}
