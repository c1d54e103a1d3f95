/*
 * QR code reply holding the image as a base64 string and its qrcode id, both empty by default.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpAutoWeixinQrcodeResponseParam extends BLResponseBase {
  /* base64字符串 */
  public String  imgStr;
  /* qrcodeid */
  public String  qrcodeId;
  public GWsPpAutoWeixinQrcodeResponseParam() {
    imgStr =  "";
    qrcodeId =  "";
  }
}
