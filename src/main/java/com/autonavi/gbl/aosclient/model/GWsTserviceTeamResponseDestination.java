package com.autonavi.gbl.aosclient.model;

/**
 * @Description:团队目的地对象
 */
public class GWsTserviceTeamResponseDestination {
  /* 目的地的名称 */
  public String  name;
  /* 目的地的地址 */
  public String  addr;
  /* 目的地的id */
  public String  poiid;
  /* 目的地的经度 */
  public double x;
  /* 目的地的纬度 */
  public double y;
  /**
   * The text fields start empty and the coordinates at 0, as in the team update request's
   * destination.
   */
  public GWsTserviceTeamResponseDestination() {
    name =  "";
    addr =  "";
    poiid =  "";
    x =  0;
    y =  0;
  }
}
