package com.autonavi.gbl.aos.model;

public class GMojiWeatherRequestParam extends BLRequestBase {

    public GMojiWeatherRequestParam() {
    }
}
