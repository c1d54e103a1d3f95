package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamQrRequestParam extends BLRequestBase {

    public GWsTserviceTeamQrRequestParam() {
    }
}
