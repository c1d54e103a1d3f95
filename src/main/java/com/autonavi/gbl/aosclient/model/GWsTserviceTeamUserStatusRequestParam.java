package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamUserStatusRequestParam extends BLRequestBase {

    public GWsTserviceTeamUserStatusRequestParam() {
    }
}
