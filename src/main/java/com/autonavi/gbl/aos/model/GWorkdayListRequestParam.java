package com.autonavi.gbl.aos.model;

public class GWorkdayListRequestParam extends BLRequestBase {

    public GWorkdayListRequestParam() {
    }
}
