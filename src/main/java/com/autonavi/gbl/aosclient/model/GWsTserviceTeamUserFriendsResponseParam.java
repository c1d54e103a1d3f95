/*
 * Friends list reply holding GWsTserviceTeamUserFriendsResponseFriend entries in a list that
 * starts empty rather than null.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/**
 * @Description:获取好友列表
 */
public class GWsTserviceTeamUserFriendsResponseParam extends BLResponseBase {
  /* 好友列表 */
  public ArrayList<GWsTserviceTeamUserFriendsResponseFriend> friends;
  public GWsTserviceTeamUserFriendsResponseParam() {
    friends =  new ArrayList<GWsTserviceTeamUserFriendsResponseFriend>();
  }
}
