package com.autonavi.user.network.params;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * 获取验证码 request: the code type, how it is delivered (e.g. by SMS), the mobile number it goes
 * to, and skip_new as given by the caller.
 */
@URLBuilder.Path(
   builder = AosURLBuilder.class,
   host = "aos_sns_url",
   sign = {"type", "delivery", "relater"},
   url = "ws/pp/account/verifycode/"
)
public class GetAuthCodeParam implements ParamEntity {
   public String type;
   public String delivery;
   public String relater;
   public int skip_new;
}
