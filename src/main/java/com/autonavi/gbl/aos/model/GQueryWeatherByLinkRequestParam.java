package com.autonavi.gbl.aos.model;

public class GQueryWeatherByLinkRequestParam extends BLRequestBase {

    public GQueryWeatherByLinkRequestParam() {
    }
}
