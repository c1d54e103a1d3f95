package com.autonavi.server.aos.request.maps;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The app init switch request: the kind of request, the versions of the taxi and bus features
 * and the position.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"type", "latitude", "longitude"}, url = "ws/app/init/?")
public class AppInitializeSwitchParam implements ParamEntity {
    /** "auto" for an automatic request, "check" for a manual one. */
    public String type;
    public String taxiver;
    public String busver;
    public String latitude;
    public String longitude;
}
