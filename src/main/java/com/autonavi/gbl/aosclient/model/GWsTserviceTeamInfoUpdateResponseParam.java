/*
 * Reply to a team update with the team record and the team and member timestamps as strings.
 * Unlike GWsTserviceTeamResponseParam, it has no member list.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:更新团队信息
 */
public class GWsTserviceTeamInfoUpdateResponseParam extends BLResponseBase {
  /* 团队信息 */
  public GWsTserviceTeamResponseTeam team;
  /* 团队的更新时间戳 */
  public String  teamStamp;
  /* 队员的更新时间戳 */
  public String  memberStamp;
  public GWsTserviceTeamInfoUpdateResponseParam() {
    team =  new GWsTserviceTeamResponseTeam();
    teamStamp =  "";
    memberStamp =  "";
  }
}
