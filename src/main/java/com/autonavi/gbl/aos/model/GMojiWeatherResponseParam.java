package com.autonavi.gbl.aos.model;

public class GMojiWeatherResponseParam extends BLResponseBase {

    public GMojiWeatherResponseParam() {
    }
}
