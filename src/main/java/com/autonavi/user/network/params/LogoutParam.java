package com.autonavi.user.network.params;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * 退出登录 request: only the common AOS params, signed with diu and dip.
 */
@URLBuilder.Path(
   builder = AosURLBuilder.class,
   host = "aos_sns_url",
   sign = {"diu", "dip"},
   url = "ws/pp/account/logout/"
)
public class LogoutParam implements ParamEntity {
}
