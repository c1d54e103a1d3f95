package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamQuitRequestParam extends BLRequestBase {

    public GWsTserviceTeamQuitRequestParam() {
    }
}
