package com.autonavi.gbl.aosclient.model;

/**
 * @Description:账户绑定的用户信息 (the engine fills it; no caller reads a field of it yet)
 */
public class GUserProfile {
  public GUserProfile() {
  }
}
