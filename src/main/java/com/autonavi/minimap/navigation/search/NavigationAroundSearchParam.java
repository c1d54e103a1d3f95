/*
 * Holds the query fields for a nearby POI recommendation request; the annotation maps it to an AOS
 * URL and signs it with longitude, latitude and category. Callers fill it through setParam, which
 * also refreshes user_loc so the location reflects call time rather than construction time.
 */
package com.autonavi.minimap.navigation.search;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import unnamed.UserLocationProvider;

/**
 * 周边推荐搜索参数
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "search_aos_url", url = "ws/mapapi/poi/recommend/?", sign = {
        "longitude", "latitude", "category"})
public class NavigationAroundSearchParam implements ParamEntity {
    // 沿途搜索
    public static final String ALONG_FLAG = "g_15";
    // 停车场搜索
    public static final String PARKING_FLAG = "g_16";

    public String user_loc = UserLocationProvider.getUserLoc();
    public double latitude;
    public double longitude;
    public String category;
    public int pageSize;
    public int range;

    // Defaults to the parking flag and setParam leaves it alone, so an along-route search must
    // assign ALONG_FLAG here directly.
    public String superid = PARKING_FLAG;

    /**
     * 设置参数
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param category  poi类别
     * @param range     搜索范围
     */
    public void setParam(double latitude, double longitude, String category, int pageSize, int range) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.category = category;
        this.pageSize = pageSize;
        this.range = range;
        this.user_loc = UserLocationProvider.getUserLoc();
    }
}
