/*
 * One friend entry with a nickname, an avatar link or storage path, a uid and a username, all
 * empty strings by default.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:获取好友列表
 */
public class GWsTserviceTeamUserFriendsResponseFriend {
  /* 用户昵称 */
  public String  nickName;
  /* 用户头像链接或者obs路径 */
  public String  imgUrl;
  /* 用户uid */
  public String  uid;
  /* 用户名 */
  public String  username;
  public GWsTserviceTeamUserFriendsResponseFriend() {
    nickName =  "";
    imgUrl =  "";
    uid =  "";
    username =  "";
  }
}
