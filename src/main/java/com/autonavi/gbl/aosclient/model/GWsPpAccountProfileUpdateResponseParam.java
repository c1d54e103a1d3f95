package com.autonavi.gbl.aosclient.model;

public class GWsPpAccountProfileUpdateResponseParam extends BLResponseBase {

    public GWsPpAccountProfileUpdateResponseParam() {
    }
}
