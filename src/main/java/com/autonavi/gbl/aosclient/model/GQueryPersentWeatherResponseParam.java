package com.autonavi.gbl.aosclient.model;

public class GQueryPersentWeatherResponseParam extends BLResponseBase {

    public GQueryPersentWeatherResponseParam() {
    }
}
