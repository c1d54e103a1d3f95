/*
 * Parameter object for the profile update request on the aos_sns_url host. It carries only the
 * nickname given to its constructor and, unlike the team requests, declares no sign list.
 */
package com.autonavi.amapauto.agroup.data.source.aos;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

public final class UserRequestParam
{
  @URLBuilder.Path(builder=AosURLBuilder.class, host="aos_sns_url", url="/ws/pp/account/profile/update/")
  public static class UpdateUserInfoRequestParam
    implements ParamEntity
  {
    public String nickname;
    
    public UpdateUserInfoRequestParam(String nickname)
    {
      this.nickname = nickname;
    }
  }
}
