/*
 * Team settings for an update: the nested destination, built at construction; the dismissal time
 * as a long; the team name; and the announcement as plain text. The defaults are time 0 and empty
 * strings.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:创建团队的服务信息
 */
public class GWsTserviceTeamInfoUpdateRequestTeam {
  /* 目的地 */
  public GWsTserviceTeamInfoUpdateRequestDesination destination;
  /* 团队的解散时间 */
  public long teamDismissTime;
  /* 团队的名称 */
  public String  teamName;
  /* 团队的公告 */
  public String  announcement;
  public GWsTserviceTeamInfoUpdateRequestTeam() {
    destination =  new GWsTserviceTeamInfoUpdateRequestDesination();
    teamDismissTime =  0;
    teamName =  "";
    announcement =  "";
  }
}
