package com.autonavi.amapauto.wechat;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The request that asks whether the QR code with this id has been scanned and confirmed on the phone.
 */
@URLBuilder.Path(
   builder = AosURLBuilder.class,
   host = "aos_sns_url",
   sign = {"diu", "dip", "qrcode_id"},
   url = "ws/pp/account/wechat/qrcode/status/"
)
public class PollWechatQrParams implements ParamEntity {
    public String qrcode_id;
}
