package com.autonavi.gbl.aos.model;

public class GQueryPersentWeatherRequestParam extends BLRequestBase {

    public GQueryPersentWeatherRequestParam() {
    }
}
