/*
 * Team creation reply whose body is the shared GWsTserviceTeamResponseParam, built empty at
 * construction.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:创建团队
 */
public class GWsTserviceTeamCreateResponseParam extends BLResponseBase {
  /* 返回数据正文 */
  public GWsTserviceTeamResponseParam data;
  public GWsTserviceTeamCreateResponseParam() {
    data =  new GWsTserviceTeamResponseParam();
  }
}
