package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamJoinRequestParam extends BLRequestBase {

    public GWsTserviceTeamJoinRequestParam() {
    }
}
