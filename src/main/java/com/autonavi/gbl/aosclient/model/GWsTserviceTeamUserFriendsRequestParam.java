package com.autonavi.gbl.aosclient.model;

public class GWsTserviceTeamUserFriendsRequestParam extends BLRequestBase {

    public GWsTserviceTeamUserFriendsRequestParam() {
    }
}
