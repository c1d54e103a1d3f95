package com.autonavi.gbl.aos.model;

public class GCancelSignPayResponseParam extends BLResponseBase {

    public GCancelSignPayResponseParam() {
    }
}
