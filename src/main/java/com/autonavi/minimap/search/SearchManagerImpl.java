/*
 * Builds OfflineSearchMode parameter objects for offline search from a keyword and a position. The
 * GeoPoint path passes the point's x and y through CoordinateConverter.convert and uses the
 * result's x and y as longitude and latitude strings. The string overload then fills the data path
 * and, when no region code is given, derives one from those coordinates. Without usable
 * coordinates it falls back to the device's last known location, and null is returned when no
 * position is found.
 */
package com.autonavi.minimap.search;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.adcode.AdCode;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.minimap.searchservice.inner.offline.OfflineSearchMode;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.AdCodeManager;
import unnamed.TileCoordinate;
import unnamed.CoordinateConverter;
import unnamed.NaviApp;
import unnamed.OfflineDataPaths;
import unnamed.ServiceLocator;

@Keep
@KeepClassMembers
public class SearchManagerImpl {

    public OfflineSearchMode getOfflineSearchModeData(GeoPoint geo) {
        // Uses an empty keyword; geo must not be null because the called overload reads its
        // fields.
        return getOfflineSearchModeData("", geo);
    }

    public OfflineSearchMode getOfflineSearchModeData(String keyword, String lon, String lat, String adcode) {
        // From the GeoPoint overload both strings are never empty, since String.valueOf never
        // returns an empty string, so the fallback is reached only from direct callers.
        if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
            OfflineSearchMode offlineSearch = new OfflineSearchMode();
            offlineSearch.strDataPath = OfflineDataPaths.getDataPath();
            offlineSearch.strKeyWord = keyword;
            if (TextUtils.isEmpty(adcode)) {
                // With no region code given, lon and lat must parse as doubles, or parseDouble
                // throws NumberFormatException.
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(lon), Double.parseDouble(lat));
                adcode = String.valueOf(geoPoint.getAdCode());
            }
            offlineSearch.strAdCode = adcode;
            offlineSearch.strLongitude = lon;
            offlineSearch.strLatitude = lat;
            return offlineSearch;
        }
        return getOfflineSearchModeForTQuery(keyword);
    }

    /**
     * 获取离线查询的参数
     *
     * @param keyword  keyword
     * @param geoPoint geoPoint
     * @return OfflineSearchMode
     */
    public OfflineSearchMode getOfflineSearchModeData(String keyword, GeoPoint geoPoint) {
        // geoPoint must not be null, since its x and y are read directly.
        TileCoordinate tileCoordinate = CoordinateConverter.convert(geoPoint.x, geoPoint.y);
        return getOfflineSearchModeData(keyword, String.valueOf(tileCoordinate.x), String.valueOf(tileCoordinate.y), "");
    }

    /**
     * 获取离线查询的参数 
     */
    public OfflineSearchMode getOfflineSearchModeForTQuery(String keyword, GLGeoPoint geo) {
        GeoPoint geoPoint = GeoPoint.glGeoPoint2GeoPoint(geo);
        GeoPoint keyGeoPoint = geoPoint;
        AdCodeManager code = AdCodeManager.getInstance();
        AdCode adCode = code.getAdCode();
        GeoPoint locatiom = null;
        
        Context context = NaviApp.application.getApplicationContext();
        // The application context is cast to ServiceLocator, so it must implement it or a
        // ClassCastException follows.
        ServiceLocator naviService = (ServiceLocator) context;
        Object service = naviService.getService("locator_service");
        Locator locator = (Locator) service;
        GeoPoint geoPoint2 = locator.getLastLocation();
        // The last location replaces the given point only when both lie in the same region code,
        // so a device fix in the point's region centers the search on the device. A different code
        // keeps the given point.
        if (geoPoint2 == null || adCode == null) {
        } else {
            int curAdcode = adCode.getAdcode(geoPoint2.getLongitude(), geoPoint2.getLatitude());
            if (geoPoint != null && curAdcode == geoPoint.getAdCode()) {
                locatiom = geoPoint2;
            }
        }
        if (locatiom == null) {
            keyGeoPoint = geoPoint;
        } else {
            keyGeoPoint = locatiom;
        }
        // Null exactly when the converted point is null, because a last location is chosen only
        // alongside a non-null point.
        if (keyGeoPoint == null) {
            return null;
        }
        return getOfflineSearchModeData(keyword, keyGeoPoint);
    }

    /**
     * 离线查询 
     */
    public OfflineSearchMode getOfflineSearchModeForTQuery(String keyWord) {

        Context context = NaviApp.application.getApplicationContext();
        ServiceLocator naviService = (ServiceLocator) context;
        Object service = naviService.getService("locator_service");
        Locator locator = (Locator) service;
        // Without a last known location the result is null, because the overload below reads its fields.
        GeoPoint geoPoint2 = locator.getLastLocation();
        if (geoPoint2 == null) {
            return null;
        }
        return getOfflineSearchModeData(keyWord, geoPoint2);
    }
}
