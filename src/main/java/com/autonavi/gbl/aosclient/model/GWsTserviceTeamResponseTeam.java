/*
 * Team record with id, name, number and leader as strings, dismissal, creation and last update
 * times as longs, and a destination and an announcement object. The constructor creates both
 * nested objects, so they are non-null on a new team. These times are longs, while the team and
 * member stamps on replies are strings.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:团队表
 */
public class GWsTserviceTeamResponseTeam {
  /* 团队的id */
  public String  teamId;
  /* 团队的名字 */
  public String  teamName;
  /* 团队的Number */
  public String  teamNumber;
  /* 队长 */
  public String  leader;
  /* 团队的解散时间 */
  public long teamDismissTime;
  /* 团队的创建时间 */
  public long teamCreatedTime;
  /* 团队最近修改时间 */
  public long lastUpdate;
  /* 目的地对象 */
  public GWsTserviceTeamResponseDestination destination;
  /* 团队公告 */
  public GWsTserviceTeamResponseAnnouncement  announcement;
  public GWsTserviceTeamResponseTeam() {
    teamId =  "";
    teamName =  "";
    teamNumber =  "";
    leader =  "";
    teamDismissTime =  0;
    teamCreatedTime =  0;
    lastUpdate =  0;
    destination =  new GWsTserviceTeamResponseDestination();
    announcement =  new GWsTserviceTeamResponseAnnouncement();
  }
}
