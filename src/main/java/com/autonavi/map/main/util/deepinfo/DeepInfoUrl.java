package com.autonavi.map.main.util.deepinfo;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The request for the deep info of one POI (by its id) that the main map's POI card shows.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "search_aos_url", sign = {"id"}, url = "ws/mapapi/poi/deepinfo/?")
public class DeepInfoUrl implements ParamEntity {
    public String id;
    public String etype = "auto";

    public DeepInfoUrl(String id) {
        this.id = id;
    }
}
