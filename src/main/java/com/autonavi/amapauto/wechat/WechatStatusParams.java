package com.autonavi.amapauto.wechat;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The request for the WeChat linked to the account (its avatar and nickname): only the common AOS params.
 */
@URLBuilder.Path(
   builder = AosURLBuilder.class,
   host = "aos_sns_url",
   sign = {"diu", "dip"},
   url = "ws/pp/account/wechat/status/"
)
public class WechatStatusParams implements ParamEntity {
}
