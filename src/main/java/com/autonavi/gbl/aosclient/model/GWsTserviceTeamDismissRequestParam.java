package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamDismissRequestParam extends BLRequestBase {

    public GWsTserviceTeamDismissRequestParam() {
    }
}
