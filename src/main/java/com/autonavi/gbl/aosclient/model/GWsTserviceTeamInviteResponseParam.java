/*
 * Invitation reply that adds nothing to the response base.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:成员邀请加入团队
 */
public class GWsTserviceTeamInviteResponseParam extends BLResponseBase {
    public GWsTserviceTeamInviteResponseParam() {
    }
}
