/*
 * Team dismissal reply that adds nothing to the response base.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:解散团队
 */
public class GWsTserviceTeamDismissResponseParam extends BLResponseBase {
    public GWsTserviceTeamDismissResponseParam() {
    }
}
