package com.autonavi.gbl.aosclient.model;

public class GMojiWeatherResponseParam extends BLResponseBase {

    public GMojiWeatherResponseParam() {
    }
}
