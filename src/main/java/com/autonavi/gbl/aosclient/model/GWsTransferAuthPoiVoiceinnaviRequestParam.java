/*
 * Voice data upload request with channel and user identifiers. conf_data_keys is one string of
 * keys joined by commas, not a list.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:语音数据上传(单次登陆)
 */
public class GWsTransferAuthPoiVoiceinnaviRequestParam extends BLRequestBase {
  /* 渠道号 */
  public String  div;
  /* userid */
  public String  diu;
  /* 更新数据的keys，使用“，”分割 */
  public String  conf_data_keys;
  public GWsTransferAuthPoiVoiceinnaviRequestParam() {
    div =  "";
    diu =  "";
    conf_data_keys =  "";
  }
}
