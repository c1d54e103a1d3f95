/*
 * Request for a QR code. Its product code defaults to 1, the personal in-car service.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpAutoWeixinQrcodeRequestParam extends BLRequestBase {
  /* 产品：个人版车机服务传1，童车版车机服务传2 */
  public int product;
  public GWsPpAutoWeixinQrcodeRequestParam() {
    product = 1;
  }
}
