package com.autonavi.map.appdownload;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The app update check sent to the AOS server: how the check was started (type: "auto" at start,
 * "manual" or "check" from the about page), and the installed version (appver) and build. The
 * update manager (minimap.appdownload) sends it.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"appver", "build"}, url = "ws/app/conf/app_update/?")
public class AppUpdateRequest implements ParamEntity {
    public String type;
    public String appver;
    public String build;
}
