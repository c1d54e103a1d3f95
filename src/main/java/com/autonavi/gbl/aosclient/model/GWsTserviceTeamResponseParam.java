/*
 * Shared body of several team replies: the team record, a member list, team and member timestamps
 * as strings, and a supNum count. Nested objects start empty and non-null. It does not extend
 * BLResponseBase, so the base fields live on the reply that wraps it.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/**
 * @Description:返回数据正文
 */
public class GWsTserviceTeamResponseParam {
  /* 团队信息 */
  public GWsTserviceTeamResponseTeam  team;
  /* 成员列表 */
  public ArrayList<GWsTserviceTeamResponseMember> members;
  /* 团队的更新时间戳 */
  public String  teamStamp;
  /* 队员的更新时间戳 */
  public String  memberStamp;
  /* 送的体力值 */
  public long supNum;
  public GWsTserviceTeamResponseParam() {
    team =  new GWsTserviceTeamResponseTeam();
    members =  new ArrayList<GWsTserviceTeamResponseMember>();
    teamStamp =  "";
    memberStamp =  "";
    supNum =  0;
  }
}
