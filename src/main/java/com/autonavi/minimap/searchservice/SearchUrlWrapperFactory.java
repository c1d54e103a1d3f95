/*
 * Static builders that fill a PoiSearchUrlWrapper for three request kinds: keyword search in a map
 * rectangle, lookup by id, and search around a point. Each one sets user_loc, a query type,
 * search_operate and only the fields that its kind of request uses. The others stay at their
 * defaults.
 */
package com.autonavi.minimap.searchservice;

import android.graphics.Rect;

import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

import unnamed.LonLatPoint;
import unnamed.SearchUtils;

@KeepName
@KeepClassMembers
@KeepImplementations
public class SearchUrlWrapperFactory {

    /*************************************************************
     * funName: keywordSearch
     * 功能描述：关键字请求接口
     * 返回结果：PoiSearchUrlWrapper
     *************************************************************/
    public static PoiSearchUrlWrapper keywordSearch(String userLoc, String keyword, Rect mapRect, GeoPoint geoPoint) {
        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        // Only the keyword search carries the scene id from SuperId.
        wrapper.superid = SuperId.getInstance().getScenceId();
        wrapper.user_loc = userLoc;
        wrapper.query_type = "TQUERY";
        wrapper.keywords = keyword;
        // The visible map rectangle is converted into the geographic object string that the
        // request sends.
        wrapper.geoobj = SearchUtils.rectToGeoObj(mapRect);
        wrapper.sort_rule = 0;
        wrapper.data_type = "POI";
        wrapper.search_operate = 1;
        // With no point, city, longitude and latitude stay unset and only the rectangle limits the
        // search.
        if (geoPoint != null) {
            wrapper.city = String.valueOf(geoPoint.getAdCode());
            wrapper.longitude = String.valueOf(geoPoint.getLongitude());
            wrapper.latitude = String.valueOf(geoPoint.getLatitude());
        }
        return wrapper;
    }

    /*************************************************************
     * funName: idSearch
     * 功能描述：ID查询接口
     * 返回结果：PoiSearchUrlWrapper
     *************************************************************/
    public static PoiSearchUrlWrapper idSearch(String userLoc, String id) {
        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        wrapper.user_loc = userLoc;
        wrapper.query_type = "IDQ";
        wrapper.id = id;
        wrapper.search_operate = 1;
        return wrapper;
    }

    /*************************************************************
     * funName: arroundSearch
     * 功能描述：周边接口
     * 返回结果：PoiSearchUrlWrapper
     *************************************************************/

    public static PoiSearchUrlWrapper arroundSearch(String userLoc, String keyword, GeoPoint geoPoint) {
        // Returns null instead of a wrapper when the keyword is empty or the point is missing, so
        // callers must check the result.
        if (SearchUtils.isEmpty(keyword) || geoPoint == null) {
            return null;
        }

        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        wrapper.user_loc = userLoc;
        wrapper.query_type = "RQBXY";
        wrapper.keywords = keyword;
        // Takes the raw x and y of the point and converts them with SearchUtils, unlike
        // keywordSearch, which reads getLongitude and getLatitude directly.
        LonLatPoint lonLatPoint = SearchUtils.toLonLat(geoPoint.x, geoPoint.y);
        String lon = String.valueOf(lonLatPoint.lon);
        String lat = String.valueOf(lonLatPoint.lat);
        wrapper.longitude = lon;
        wrapper.latitude = lat;
        // The only builder that sets search_operate to 2; the other two use 1.
        wrapper.search_operate = 2;
        return wrapper;
    }
}
