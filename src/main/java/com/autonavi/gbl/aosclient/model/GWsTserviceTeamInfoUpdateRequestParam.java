package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamInfoUpdateRequestParam extends BLRequestBase {

    public GWsTserviceTeamInfoUpdateRequestParam() {
    }
}
