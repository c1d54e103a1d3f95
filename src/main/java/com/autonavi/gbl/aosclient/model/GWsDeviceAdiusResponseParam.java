/*
 * Reply carrying the assigned adiu string, which starts empty until it is filled.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:指纹设备ADIU分配(单次登陆)
 */
public class GWsDeviceAdiusResponseParam extends BLResponseBase {
  /* adiu */
  public String  adiu;
  public GWsDeviceAdiusResponseParam() {
    adiu =  "";
  }
}
