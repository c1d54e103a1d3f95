package com.autonavi.gbl.aosclient.model;

public class GWsPpAccountProfileUpdateRequestParam extends BLRequestBase {

    public GWsPpAccountProfileUpdateRequestParam() {
    }
}
