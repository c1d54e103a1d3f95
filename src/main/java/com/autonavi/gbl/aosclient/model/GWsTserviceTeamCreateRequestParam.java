package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamCreateRequestParam extends BLRequestBase {

    public GWsTserviceTeamCreateRequestParam() {
    }
}
