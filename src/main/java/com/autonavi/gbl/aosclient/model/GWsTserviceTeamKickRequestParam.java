package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamKickRequestParam extends BLRequestBase {

    public GWsTserviceTeamKickRequestParam() {
    }
}
