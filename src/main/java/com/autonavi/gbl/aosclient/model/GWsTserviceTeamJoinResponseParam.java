/*
 * Join reply carrying the shared team body, which holds the team record, members and timestamps.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:加入团队
 */
public class GWsTserviceTeamJoinResponseParam extends BLResponseBase {
  /* 返回数据正文 */
  public GWsTserviceTeamResponseParam data;
  public GWsTserviceTeamJoinResponseParam() {
    data =  new GWsTserviceTeamResponseParam();
  }
}
