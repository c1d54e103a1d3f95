package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamUserTnnUpdateRequestParam extends BLRequestBase {

    public GWsTserviceTeamUserTnnUpdateRequestParam() {
    }
}
