/*
 * Destination sent when updating a team: name, address, POI id, and x and y coordinates held as
 * long integers rather than doubles. All fields default to empty or 0.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:目的地对象
 */
public class GWsTserviceTeamInfoUpdateRequestDesination {
  /* 目的地的名称 */
  public String  name;
  /* 目的地的地址 */
  public String  address;
  /* 目的地的id */
  public String  poiid;
  /* 目的地的经度 */
  public long x;
  /* 目的地的纬度 */
  public long y;
  public GWsTserviceTeamInfoUpdateRequestDesination() {
    name =  "";
    address =  "";
    poiid =  "";
    x =  0;
    y =  0;
  }
}
