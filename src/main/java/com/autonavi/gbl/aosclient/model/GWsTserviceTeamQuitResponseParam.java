/*
 * Quit reply carrying the shared team body, created empty at construction.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:退出团队
 */
public class GWsTserviceTeamQuitResponseParam extends BLResponseBase {
  /* 返回数据正文 */
  public GWsTserviceTeamResponseParam data;
  public GWsTserviceTeamQuitResponseParam() {
    data =  new GWsTserviceTeamResponseParam();
  }
}
