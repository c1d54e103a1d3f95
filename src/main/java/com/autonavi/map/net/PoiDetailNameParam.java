/*
 * Holds the parameters for a POI detail lookup by id, name and position, with most fields fixed to
 * constant defaults. id, name, longitude and latitude are null until the caller sets them.
 */
package com.autonavi.map.net;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import unnamed.AppContext;

@URLBuilder.Path(builder = AosURLBuilder.class, host = "search_aos_url", sign = {"id", "name", "longitude", "latitude"}, url = "ws/mapapi/poidetail/mps/?")
public class PoiDetailNameParam implements ParamEntity {
    public String city = null;
    public String cluster_state = "5";
    public int id_flag = 0;
    public String id;
    public String latitude;
    public String longitude;
    public String name;
    public boolean need_utd = true;
    public String superid = "h";
    // The user location is read from AppContext each time an instance is constructed, not when the
    // request is sent.
    public String user_loc = AppContext.getUserLocation();
    public String utd_sceneid = "301000";
    public String version = "2.16";
}
