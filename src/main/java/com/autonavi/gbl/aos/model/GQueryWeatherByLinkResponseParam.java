package com.autonavi.gbl.aos.model;

public class GQueryWeatherByLinkResponseParam extends BLResponseBase {

    public GQueryWeatherByLinkResponseParam() {
    }
}
