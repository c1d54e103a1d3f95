/*
 * Team info reply using the same GWsTserviceTeamResponseParam body as the create, join, kick and
 * quit replies.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:拉取团队信息
 */
public class GWsTserviceTeamInfoGetResponseParam extends BLResponseBase {
  /* 返回数据正文 */
  public GWsTserviceTeamResponseParam data;
  public GWsTserviceTeamInfoGetResponseParam() {
    data =  new GWsTserviceTeamResponseParam();
  }
}
