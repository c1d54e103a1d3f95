package com.autonavi.gbl.aosclient.model;

public class GHolidayListResponseParam extends BLResponseBase {

    public GHolidayListResponseParam() {
    }
}
