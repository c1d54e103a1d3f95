/*
 * Request for the scene switch query, holding device and channel identifiers, a city code, a
 * double coordinate pair and the signature string cifa. Strings default to empty and the position
 * to 0,0.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:车联网场景切换
 */
public class GWsMapapiAutoSwitchRequestParam extends BLRequestBase {
  /* 渠道 */
  public String div;
  /* 开放平台信息 */
  public String dic;
  /* deviceid */
  public String dip;
  /* deviceuid*/
  public String diu;
  /* 城市编码 */
  public String citycode;
  /* 经度 */
  public double longitude;
  /* 纬度 */
  public double latitude;
  /* 签名字段 */
  public String cifa;
  public GWsMapapiAutoSwitchRequestParam(){
    div = "";
    dic = "";
    dip = "";
    diu = "";
    citycode = "";
    longitude = 0;
    latitude = 0;
    cifa = "";
  }
}
