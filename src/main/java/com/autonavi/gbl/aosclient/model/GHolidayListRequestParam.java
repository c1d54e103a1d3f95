package com.autonavi.gbl.aosclient.model;

public class GHolidayListRequestParam extends BLRequestBase {

    public GHolidayListRequestParam() {
    }
}
