package com.autonavi.gbl.aosclient.model;

public class GQueryWeatherByLinkRequestParam extends BLRequestBase {

    public GQueryWeatherByLinkRequestParam() {
    }
}
