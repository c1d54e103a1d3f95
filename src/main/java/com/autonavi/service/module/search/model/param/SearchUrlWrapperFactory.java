/*
 * Builds PoiSearchUrlWrapper request objects for three POI searches: keyword search in a
 * rectangle, lookup by POI id, and search around a point. Each static method creates a new
 * wrapper, sets query_type to a distinct mode string and fills only the fields that mode uses. No
 * state is kept between calls.
 */
package com.autonavi.service.module.search.model.param;

import android.graphics.Rect;
import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.module.search.model.SuperId;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

import unnamed.GeoObjectConverter;
import unnamed.LonLatPair;
import unnamed.Wgs84ToGcj02Converter;

/**
 * Poi搜索URL封装器
 */
@KeepClassMembers
@KeepImplementations
@KeepName
public class SearchUrlWrapperFactory {

    /**
     * 关键字搜索
     *
     * @param keyword  关键字
     * @param geoPoint 中心点
     * @param rect     搜索范围
     * @return 封装好的GBL PoiSearchUrlWrapper
     */
    public static PoiSearchUrlWrapper keywordSearch(String user_loc, String keyword, Rect rect, GeoPoint geoPoint) {
        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        // Only the keyword search stamps the scene id from the SuperId singleton; idSearch and
        // arroundSearch leave superid unset.
        wrapper.superid = SuperId.getInstance().getScenceId();
        wrapper.user_loc = user_loc;
        wrapper.query_type = "TQUERY";
        wrapper.keywords = keyword;
        // The search rectangle becomes the geoobj value through GeoObjectConverter.
        wrapper.geoobj = GeoObjectConverter.fromRect(rect);
        wrapper.sort_rule = 0;
        wrapper.data_type = "POI";
        wrapper.search_operate = 1;
        // The centre point is optional here: with a null geoPoint, city, longitude and latitude
        // stay unset and only geoobj bounds the search.
        if (geoPoint != null) {
            // city gets the point's ad code as decimal text, not a city name.
            wrapper.city = String.valueOf(geoPoint.getAdCode());
            wrapper.longitude = String.valueOf(geoPoint.getLongitude());
            wrapper.latitude = String.valueOf(geoPoint.getLatitude());
        }
        return wrapper;
    }

    /**
     * PoiId搜索
     *
     * @param poiId    PoiId
     * @return 封装好的GBL PoiSearchUrlWrapper
     */
    public static PoiSearchUrlWrapper idSearch(String user_loc, String poiId) {
        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        wrapper.user_loc = user_loc;
        wrapper.query_type = "IDQ";
        wrapper.id = poiId;
        wrapper.search_operate = 1;
        return wrapper;
    }

    /**
     * 周边搜索
     *
     * @param keyword  关键字
     * @param geoPoint 中心点
     * @return 封装好的GBL PoiSearchUrlWrapper
     */
    public static PoiSearchUrlWrapper arroundSearch(String user_loc, String keyword, GeoPoint geoPoint) {
        // Returns null instead of a wrapper when the keyword is null or empty or there is no
        // centre point, so callers must check the result.
        if (TextUtils.isEmpty(keyword) || geoPoint == null) {
            return null;
        }
        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        wrapper.user_loc = user_loc;
        wrapper.query_type = "RQBXY";
        wrapper.keywords = keyword;
        // Unlike keywordSearch, which reads getLongitude and getLatitude directly, this casts the
        // point's x and y to long and converts them from WGS-84 to GCJ-02 before formatting them
        // as strings.
        LonLatPair pair = Wgs84ToGcj02Converter.convert((long) geoPoint.x, (long) geoPoint.y);
        String longtitude = String.valueOf(pair.longitude);
        String latitude = String.valueOf(pair.latitude);
        wrapper.longitude = longtitude;
        wrapper.latitude = latitude;
        // search_operate is 2 here but 1 in the other two builders.
        wrapper.search_operate = 2;
        return wrapper;
    }
}
