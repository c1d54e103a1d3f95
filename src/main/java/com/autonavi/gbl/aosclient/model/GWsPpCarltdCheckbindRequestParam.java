/*
 * Bind check request holding a source code kept as a string and a device identifier, both empty by
 * default.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpCarltdCheckbindRequestParam extends BLRequestBase {
  /* 设备来源：1 - 程序上报，2 - 用户填写保存手机号 */
  public String source;
  /* 设备标识 */
  public String identify;
  public GWsPpCarltdCheckbindRequestParam() {
    source =  "";
    identify =  "";
  }
}
