/*
 * Binding status reply holding an avatar address and a nickname, both empty until filled.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpAutoWeixinStatusResponseParam extends BLResponseBase {
  /* 头像地址 */
  public String  avatar;
  /* 昵称 */
  public String  nickname;
  public GWsPpAutoWeixinStatusResponseParam() {
    avatar =  "";
    nickname =  "";
  }
}
