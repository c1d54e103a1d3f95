package com.autonavi.gbl.aosclient.model;

public class GQueryPersentWeatherRequestParam extends BLRequestBase {

    public GQueryPersentWeatherRequestParam() {
    }
}
