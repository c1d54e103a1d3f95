package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamInviteRequestParam extends BLRequestBase {

    public GWsTserviceTeamInviteRequestParam() {
    }
}
