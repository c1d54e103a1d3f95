package com.autonavi.auto.offline.voice;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * Asks the AOS server for the list of navigation voice packages of the product and list version.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"product", "version"}, url = "ws/mapapi/navigation/auto/voice/list/?")
public class AutoVoiceRequest implements ParamEntity {
    public String product;
    public String version;
}
