package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamInfoGetRequestParam extends BLRequestBase {

    public GWsTserviceTeamInfoGetRequestParam() {
    }
}
