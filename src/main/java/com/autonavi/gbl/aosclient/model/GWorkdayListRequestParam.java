package com.autonavi.gbl.aosclient.model;

public class GWorkdayListRequestParam extends BLRequestBase {

    public GWorkdayListRequestParam() {
    }
}
