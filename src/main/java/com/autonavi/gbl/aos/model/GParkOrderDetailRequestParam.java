package com.autonavi.gbl.aos.model;

public class GParkOrderDetailRequestParam extends BLRequestBase {

    public GParkOrderDetailRequestParam() {
    }
}
