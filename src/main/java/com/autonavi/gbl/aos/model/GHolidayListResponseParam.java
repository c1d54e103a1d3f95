package com.autonavi.gbl.aos.model;

public class GHolidayListResponseParam extends BLResponseBase {

    public GHolidayListResponseParam() {
    }
}
