/*
 * Groups the parameter objects for the team service requests, with one static nested class per
 * endpoint. Each class carries a URLBuilder.Path annotation that names AosURLBuilder, the host
 * key, the path and the sign list of parameter names. Its public fields hold the values for that
 * request. Every class stamps a millisecond timestamp when it is constructed, so an object built
 * early and sent later carries its creation time rather than its send time.
 */
package com.autonavi.amapauto.agroup.data.source.aos;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import unnamed.LocationInfo2;

public final class AGroupRequestParam
{
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"uid", "timestamp"}, url="/ws/tservice/team/user/status")
  public static class AGroupCheckStatusRequestParam
    implements ParamEntity
  {
    // Set once at construction, so a fresh timestamp needs a new object.
    public String timestamp = String.valueOf(System.currentTimeMillis());
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"uid", "locInfo", "timestamp"}, url="/ws/tservice/team/create?")
  public static class AGroupCreateRequestParam
    implements ParamEntity
  {
    public String locInfo;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    // locationInfo must be non-null, because its toString() text is stored as locInfo and a null
    // argument throws NullPointerException.
    public AGroupCreateRequestParam(LocationInfo2 locationInfo)
    {
      this.locInfo = locationInfo.toString();
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "timestamp"}, url="/ws/tservice/team/dismiss")
  public static class AGroupDismissRequestParam
    implements ParamEntity
  {
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    public AGroupDismissRequestParam(String teamId)
    {
      this.teamId = teamId;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"uid", "timestamp"}, url="/ws/tservice/team/user/friends")
  public static class AGroupFrendsRequestParam
    implements ParamEntity
  {
    public String timestamp = String.valueOf(System.currentTimeMillis());
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "timestamp"}, url="/ws/tservice/team/info/get")
  public static class AGroupInfoRequestParam
    implements ParamEntity
  {
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    public AGroupInfoRequestParam(String teamId)
    {
      this.teamId = teamId;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "invitees", "timestamp"}, url="/ws/tservice/team/invite")
  public static class AGroupInviteRequestParam
    implements ParamEntity
  {
    public String invitees;
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    // invitees is stored unchanged, so several users must already be encoded into this one string
    // by the caller.
    public AGroupInviteRequestParam(String teamId, String invitees)
    {
      this.teamId = teamId;
      this.invitees = invitees;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "kickIds", "timestamp"}, url="/ws/tservice/team/kick")
  public static class AGroupKickRequestParam
    implements ParamEntity
  {
    public String kickIds;
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    // kickIds is stored unchanged, so the caller must supply all ids to remove as a single string.
    public AGroupKickRequestParam(String teamId, String kickIds)
    {
      this.teamId = teamId;
      this.kickIds = kickIds;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamNumber", "uid", "type", "locInfo", "timestamp"}, url="/ws/tservice/team/join?")
  public static class AGroupJoinRequestParam
    implements ParamEntity
  {
    public String locInfo;
    public String teamNumber;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    // Unlike the other public fields, type is final and fixed by the constructor.
    public final String type;
    
    // joinType is stored as its decimal text, so a joinType of 2 is sent as type "2". locationInfo
    // must be non-null for the same reason as in the create request.
    public AGroupJoinRequestParam(String teamNumber, int joinType, LocationInfo2 locationInfo)
    {
      this.type = String.valueOf(joinType);
      this.teamNumber = teamNumber;
      this.locInfo = locationInfo.toString();
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "timestamp"}, url="/ws/tservice/team/quit")
  public static class AGroupQuitRequestParam
    implements ParamEntity
  {
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    public AGroupQuitRequestParam(String teamId)
    {
      this.teamId = teamId;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "timestamp"}, url="/ws/tservice/team/qr")
  public static class AGroupQrCodeRequestParam
    implements ParamEntity
  {
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    public AGroupQrCodeRequestParam(String teamId)
    {
      this.teamId = teamId;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"teamId", "uid", "team", "timestamp"}, url="/ws/tservice/team/info/update")
  public static class AGroupUpdateRequestParam
    implements ParamEntity
  {
    public String team;
    public String teamId;
    public String timestamp = String.valueOf(System.currentTimeMillis());
    
    // team arrives as one prebuilt string and is kept beside teamId without any change.
    public AGroupUpdateRequestParam(String teamId, String team)
    {
      this.teamId = teamId;
      this.team = team;
    }
  }
  
  @URLBuilder.Path(builder=AosURLBuilder.class, host="auto_agroup_url", sign={"channel", "teamNumber", "uid", "timestamp"}, url="/ws/tservice/team/user/status?")
  public static class AGroupUserStatusRequestParam
    implements ParamEntity
  {
    // No constructor sets teamNumber, so it stays null until a caller assigns this public field.
    public String teamNumber;
    public String timestamp = String.valueOf(System.currentTimeMillis());
  }
}
