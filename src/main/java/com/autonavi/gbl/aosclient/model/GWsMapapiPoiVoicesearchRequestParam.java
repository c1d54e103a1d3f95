package com.autonavi.gbl.aosclient.model;

public class GWsMapapiPoiVoicesearchRequestParam extends BLRequestBase {

    public GWsMapapiPoiVoicesearchRequestParam() {
    }
}
