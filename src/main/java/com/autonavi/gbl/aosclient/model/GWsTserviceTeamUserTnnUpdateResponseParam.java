/*
 * Response type for the team user Tnn update; it adds nothing to BLResponseBase.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * 车队名片信息变更服务应答参数
 */
    public class GWsTserviceTeamUserTnnUpdateResponseParam extends com.autonavi.gbl.aosclient.model.BLResponseBase
{

    public GWsTserviceTeamUserTnnUpdateResponseParam() {

    }

}
