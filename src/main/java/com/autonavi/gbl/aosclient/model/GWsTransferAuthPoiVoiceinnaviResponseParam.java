/*
 * Upload reply with no fields of its own beyond the response base.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:语音数据上传(单次登陆)
 */
public class GWsTransferAuthPoiVoiceinnaviResponseParam extends BLResponseBase {
  public GWsTransferAuthPoiVoiceinnaviResponseParam() {
  }
}
