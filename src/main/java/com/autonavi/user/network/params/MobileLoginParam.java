/*
 * Carries a mobile number and code as request parameters for the mobile login endpoint.
 */
package com.autonavi.user.network.params;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The sign entries repeat the field names mobile and code below.
 */
@URLBuilder.Path(
   builder = AosURLBuilder.class,
   host = "aos_sns_url",
   sign = {"mobile", "code"},
   url = "ws/pp/account/login/mobile/"
)
public class MobileLoginParam implements ParamEntity {
   public String code;
   public String mobile;
}
