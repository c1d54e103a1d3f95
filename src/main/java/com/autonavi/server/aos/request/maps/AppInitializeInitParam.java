package com.autonavi.server.aos.request.maps;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The app init request: the kind of request, the versions of the taxi and bus features, the
 * position, and the build and version of the app.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"type", "latitude", "longitude", "build", "appver"}, url = "ws/app/init/?")
public class AppInitializeInitParam implements ParamEntity {
    /** "auto" for an automatic request, "check" for a manual one. */
    public String type;
    public String taxiver;
    public String busver;
    public String latitude;
    public String longitude;
    /** The build of the app. */
    public String build;
    /** The version code of the app. */
    public String appver;
}
