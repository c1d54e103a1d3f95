/*
 * Kick reply carrying the shared team body, built empty so data is non-null.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:踢出某人
 */
public class GWsTserviceTeamKickResponseParam extends BLResponseBase {
  /* 返回数据正文 */
  public GWsTserviceTeamResponseParam data;
  public GWsTserviceTeamKickResponseParam() {
    data =  new GWsTserviceTeamResponseParam();
  }
}
