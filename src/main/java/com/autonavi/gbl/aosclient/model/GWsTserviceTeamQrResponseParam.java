/*
 * Team QR reply whose data is a plain string rather than the team body.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:获取二维码
 */
public class GWsTserviceTeamQrResponseParam extends BLResponseBase {
  /* 返回数据正文 */
  public String  data;
  public GWsTserviceTeamQrResponseParam() {
    data =  "";
  }
}
