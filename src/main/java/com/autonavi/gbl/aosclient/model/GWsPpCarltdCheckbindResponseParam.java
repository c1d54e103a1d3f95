/*
 * Bind check reply, where has_bind is an int flag that starts at 0.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpCarltdCheckbindResponseParam extends BLResponseBase {
  /* 是否绑定*/
  public int  has_bind;
  public GWsPpCarltdCheckbindResponseParam() {
    has_bind =  0;
  }
}
