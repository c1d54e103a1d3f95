package com.autonavi.gbl.aosclient.model;

public class GCancelSignPayResponseParam extends BLResponseBase {

    public GCancelSignPayResponseParam() {
    }
}
