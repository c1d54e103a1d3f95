package com.autonavi.gbl.aos.model;

public class GQueryPersentWeatherResponseParam extends BLResponseBase {

    public GQueryPersentWeatherResponseParam() {
    }
}
