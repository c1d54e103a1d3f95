/*
 * Reply holding the scene switch flag auto_socol_switch, kept as a string rather than a boolean
 * and empty by default.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:车联网场景切换
 */
public class GWsMapapiAutoSwitchResponseParam extends BLResponseBase {
  /* 场景切换开关 */
  public String  auto_socol_switch;
  public GWsMapapiAutoSwitchResponseParam() {
    auto_socol_switch =  "";
  }
}
