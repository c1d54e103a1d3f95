package com.autonavi.gbl.aosclient.model;

public class GMojiWeatherRequestParam extends BLRequestBase {

    public GMojiWeatherRequestParam() {
    }
}
