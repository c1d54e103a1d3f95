/*
 * Team status reply giving the team id and team number as strings, both empty by default.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:是否有团队
 */
public class GWsTserviceTeamUserStatusResponseParam extends BLResponseBase {
  /* 团队的Id */
  public String  teamId;
  /* 团队的Number */
  public String  teamNumber;
  public GWsTserviceTeamUserStatusResponseParam() {
    teamId =  "";
    teamNumber =  "";
  }
}
