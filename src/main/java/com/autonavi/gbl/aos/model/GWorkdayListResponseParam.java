package com.autonavi.gbl.aos.model;

public class GWorkdayListResponseParam extends BLResponseBase {

    public GWorkdayListResponseParam() {
    }
}
