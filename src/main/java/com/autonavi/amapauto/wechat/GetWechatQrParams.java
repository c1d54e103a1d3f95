package com.autonavi.amapauto.wechat;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The request for the QR code that links the user's WeChat to the account: only the common AOS params.
 */
@URLBuilder.Path(
   builder = AosURLBuilder.class,
   host = "aos_sns_url",
   sign = {"diu", "dip"},
   url = "ws/pp/account/wechat/qrcode/"
)
public class GetWechatQrParams implements ParamEntity {
}
