package com.autonavi.minimap.offline.roadenlarge.network;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * Asks the AOS server for the list of junction view (road enlargement) city packages newer than
 * the version the app holds.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"version"}, url = "ws/mapapi/offline/roadenlarge/list/?")
public class RequestParam implements ParamEntity {
    public String version;

    public RequestParam(String version) {
        this.version = version;
    }
}
