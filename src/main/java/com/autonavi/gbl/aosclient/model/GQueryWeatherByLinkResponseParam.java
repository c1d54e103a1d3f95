package com.autonavi.gbl.aosclient.model;

public class GQueryWeatherByLinkResponseParam extends BLResponseBase {

    public GQueryWeatherByLinkResponseParam() {
    }
}
