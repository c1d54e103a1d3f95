/*
 * One team member: ids, an avatar link, a nickname, a tnn string, a source code as a string, a
 * double position pair, location and join times as longs, and an online flag. The constructor
 * builds the position object, and the other fields start empty, 0 or false.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:队员表
 */
public class GWsTserviceTeamResponseMember {
  /* 队员的uuid */
  public String  uid;
  /* 用户的头像链接 */
  public String  imgUrl;
  /* 用户的昵称 */
  public String  nickName;
  /* tnn */
  public String  tnn;
  /* 来源手机/车机 1 手机 2 车机 */
  public String  source;
  /* 位置坐标 */
  public GCoord2DDouble locInfo;
  /* 位置更新时间 */
  public long locationUpdateTime;
  /* 加入团队的时间 */
  public long joinTime;
  /* 是否在线 */
  public boolean  online;
  public GWsTserviceTeamResponseMember() {
    uid =  "";
    imgUrl =  "";
    nickName =  "";
    tnn =  "";
    source =  "";
    locInfo =  new GCoord2DDouble();
    locationUpdateTime =  0;
    joinTime =  0;
    online =  false;
  }
}
