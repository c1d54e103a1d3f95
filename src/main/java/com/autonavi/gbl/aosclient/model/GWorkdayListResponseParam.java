package com.autonavi.gbl.aosclient.model;

public class GWorkdayListResponseParam extends BLResponseBase {

    public GWorkdayListResponseParam() {
    }
}
