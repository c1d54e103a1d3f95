/*
 * Turns an Intent's extras into a POI search request, runs it on the search service and converts
 * the answer into ProtocalSearchResultEncoder entries plus a result code for the caller's
 * callback. startSearch first calls initSearchParam, which fills the wrapper and also stores the
 * resolved own location and sort order in mInputParam. parseSearchResult later reads that field to
 * compute distances and to decide on local sorting. Because mInputParam belongs to the instance, a
 * second startSearch on the same object before the first answer arrives replaces the values the
 * first answer is parsed with.
 */
package com.autonavi.amapauto.adapter.internal;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.amapauto.adapter.internal.param.InputSearchParam;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.CitySuggestion;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.LocationInfo;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.SearchInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.CoordinateConverter;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.DistanceCalculator;
import unnamed.GeoObjectConverter;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineAddressInfo;
import unnamed.OfflineModuleService;
import unnamed.ProjectedPoint;
import unnamed.ProtocalSearchResultEncoder;
import unnamed.SearchCallbacks;
import unnamed.SearchService2;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;

public class ProtocolSearcher {
    /**
     * initSearchParam compares EXTRA_SEARCHTYPE with the literal 1 for an around search; any other
     * value, including a missing extra, gives a keyword search.
     */
    public static final int TYPE_AROUND_SEARCH = 1;
    public static final int TYPE_KEYWORD_SEARCH = 0;
    private final String TAG = "ProtocolSearcher";
    private final int DEFAULT_SORT_RULE = 0;
    private final int DEFAULT_SORT_DISTANCE = 1;
    /**
     * Created on the first initSearchParam and reset on each later one. parseSearchResult reads
     * sortOrder from it outside any try, so initSearchParam must have run first.
     */
    private InputSearchParam mInputParam = null;
    private ModuleServiceAdapter mService = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter"));

    public interface IProtocolSearchCallBack {
        void onProtocolSearchCallBack(int resultCode, List<ProtocalSearchResultEncoder> pois);
    }

    /**
     * Result code and entry list handed to the callback; the list is null when the search returned
     * no search info.
     */
    public static class ProtocolSearchResult {
        public List<ProtocalSearchResultEncoder> protocalPois;
        public int resultCode;
    }

    /**
     * When initSearchParam rejects the intent, the callback gets code 2 and a null list and no
     * search is made. Otherwise the answer arrives later on the listener; callBack may be null,
     * and the result is then only logged.
     */
    public void startSearch(Intent intent, final IProtocolSearchCallBack callBack) {
        final PoiSearchUrlWrapper param = new PoiSearchUrlWrapper();
        if (initSearchParam(intent, param)) {
            ((SearchService2) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_search")).search(param, new SearchCallbacks.SearchListener() {
                @Override
                public void callback(SearchResult searchResult, int poptype, int dataSrc) {
                    ProtocolSearchResult result = ProtocolSearcher.this.parseSearchResult(poptype, searchResult);
                    List<ProtocalSearchResultEncoder> protocalSearchResultParcelableList = result.protocalPois;
                    Logger.logDebug("ProtocolSearcher", "startSearch callback searchResult = {?},resultCode={?}", String.valueOf(protocalSearchResultParcelableList), Integer.valueOf(result.resultCode));
                    if (callBack != null) {
                        callBack.onProtocolSearchCallBack(result.resultCode, protocalSearchResultParcelableList);
                    }
                }

                @Override
                public void error(int errorCode, int subCode, String desc, boolean hasCallback) {
                    // Search failures are mapped through AppState.convertErrorCode and always
                    // delivered with a null list.
                    int searchResult = AppState.convertErrorCode(errorCode);
                    Logger.logDebug("ProtocolSearcher", "startSearch error code = {?},resultCode = {?}", Integer.valueOf(errorCode), Integer.valueOf(searchResult));
                    if (callBack != null) {
                        callBack.onProtocolSearchCallBack(searchResult, null);
                    }
                }
            }, 0);
        } else if (callBack != null) {
            callBack.onProtocolSearchCallBack(2, null);
        }
    }

    /**
     * Codes are set in sequence, and later steps override earlier ones: 2 when searchResult or its
     * searchInfo is null, 0 once a POI list was processed, poptype when there was none, 5 when
     * city suggestions are appended and 1 whenever the output list ends up empty. For example, an
     * empty POI list with no suggestions goes from 0 to 1; with two suggestions it goes from 0 to
     * 5.
     */
    private ProtocolSearchResult parseSearchResult(int poptype, SearchResult searchResult) {
        ProtocolSearchResult protocolSearchResult = new ProtocolSearchResult();
        int resultCode = 2;
        List<ProtocalSearchResultEncoder> protocalSearchResultParcelableList = null;
        if (!(searchResult == null || searchResult.searchInfo == null)) {
            protocalSearchResultParcelableList = new ArrayList();
            ArrayList<POI> poiList = searchResult.searchInfo.poiResults;
            if (poiList == null || poiList.size() <= 0) {
                Logger.logDebug("ProtocolSearcher", "onCallback poiResults == null");
                int searchType = searchResult.searchInfo.lqiiInfo.queryType;
                LocationInfo locationInfo = searchResult.locationInfo;
                // Fall back to the POIs of a location query
                if (searchType == 1 && locationInfo != null) {
                    ArrayList<POI> poiTempList = locationInfo.POIList;
                    if (poiTempList != null && poiTempList.size() > 0) {
                        poiList = poiTempList;
                    }
                }
            } else {
                Logger.logDebug("ProtocolSearcher", "onCallback poiResults != null");
            }
            // Writes the chosen list back into searchInfo, so a location fallback replaces
            // poiResults in the SearchResult object the listener received.
            searchResult.searchInfo.poiResults = poiList;
            SearchInfo poiInfo = searchResult.searchInfo;
            Logger.logDebug("ProtocolSearcher", "searchInfo = {?},searchInfo.poiResults={?}", poiInfo, poiInfo.poiResults);
            if (poiInfo.poiResults != null) {
                for (POI it : poiInfo.poiResults) {
                    // Distance stays 0 when there is no own location or the calculation throws.
                    // The float is truncated to int, so 149.8 becomes 149.
                    float distance = 0.0f;
                    try {
                        if (this.mInputParam.geoMyLoc != null) {
                            distance = DistanceCalculator.calculate(this.mInputParam.geoMyLoc.getLatitude(), this.mInputParam.geoMyLoc.getLongitude(), it.getPoint().getLatitude(), it.getPoint().getLongitude());
                        }
                    } catch (Exception e) {
                    }
                    it.setDistance((int) distance);
                }
                // With sortOrder 1 the POIs are re-sorted here by ascending distance;
                // Collections.sort is stable, so POIs at equal distance keep the service's order.
                if (this.mInputParam.sortOrder == 1) {
                    Collections.sort(poiInfo.poiResults, new Comparator<POI>() {
                        @Override
                        public int compare(POI lhs, POI rhs) {
                            return lhs.getDistance() - rhs.getDistance();
                        }
                    });
                }
                int poiSize = poiInfo.poiResults.size();
                for (int i = 0; i < poiSize; i++) {
                    POI poi = poiInfo.poiResults.get(i);
                    ProtocalSearchResultEncoder protocalSearchResultParcelable = new ProtocalSearchResultEncoder();
                    protocalSearchResultParcelable.id = poi.getId();
                    protocalSearchResultParcelable.name = poi.getName();
                    protocalSearchResultParcelable.address = poi.getAddr();
                    protocalSearchResultParcelable.latitude = poi.getPoint().getLatitude();
                    protocalSearchResultParcelable.longitude = poi.getPoint().getLongitude();
                    ArrayList<GeoPoint> entranceList = poi.getEntranceList();
                    // Only the first entrance is exported; without entrances both coordinates are
                    // 0.
                    double entranceLat = 0.0d;
                    double entranceLon = 0.0d;
                    if (entranceList != null && entranceList.size() > 0) {
                        entranceLat = entranceList.get(0).getLatitude();
                        entranceLon = entranceList.get(0).getLongitude();
                    }
                    protocalSearchResultParcelable.entranceLatitude = entranceLat;
                    protocalSearchResultParcelable.entranceLongitude = entranceLon;
                    protocalSearchResultParcelable.distance = poi.getDistance();
                    protocalSearchResultParcelable.phone = poi.getPhone();
                    protocalSearchResultParcelable.type = poi.getType();
                    JSONObject extraJson = AppState.buildPoiExtra(poi);
                    // extra holds the JSON text from AppState.buildPoiExtra, or null when that
                    // returns null.
                    protocalSearchResultParcelable.extra = extraJson == null ? null : extraJson.toString();
                    protocalSearchResultParcelableList.add(protocalSearchResultParcelable);
                }
                resultCode = 0;
            } else {
                resultCode = poptype;
            }
            // City suggestions are appended after the POIs as entries that carry only cityName and
            // cityResultCount, and they set code 5 even when POIs were found.
            if (searchResult.searchInfo.citySuggestion != null && searchResult.searchInfo.citySuggestion.size() > 0) {
                int suggestionSize = searchResult.searchInfo.citySuggestion.size();
                for (int j = 0; j < suggestionSize; j++) {
                    CitySuggestion citySuggestion = searchResult.searchInfo.citySuggestion.get(j);
                    ProtocalSearchResultEncoder protocalSearchResultParcelable2 = new ProtocalSearchResultEncoder();
                    protocalSearchResultParcelable2.cityName = citySuggestion.name;
                    protocalSearchResultParcelable2.cityResultCount = citySuggestion.resultnum;
                    protocalSearchResultParcelableList.add(protocalSearchResultParcelable2);
                }
                resultCode = 5;
            }
            if (protocalSearchResultParcelableList.size() <= 0) {
                resultCode = 1;
            }
        }
        protocolSearchResult.protocalPois = protocalSearchResultParcelableList;
        protocolSearchResult.resultCode = resultCode;
        return protocolSearchResult;
    }

    /**
     * Returns false, leaving the wrapper untouched, for a null intent or wrapper or an intent
     * without extras; otherwise it fills the wrapper and returns true. mInputParam is reset before
     * the extras check, so a rejected intent still clears the previous search's values. Missing
     * numeric extras read as 0 from the Bundle, and the checks below treat 0 as not given.
     */
    public boolean initSearchParam(Intent intent, PoiSearchUrlWrapper poiSearchUrlWrapper) {
        if (intent == null || poiSearchUrlWrapper == null) {
            return false;
        }
        if (this.mInputParam == null) {
            this.mInputParam = new InputSearchParam();
        } else {
            this.mInputParam.reset();
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        String keyword = bundle.getString("EXTRA_KEYWORD");
        double myLocLat = bundle.getDouble("EXTRA_MYLOCLAT");
        double myLocLon = bundle.getDouble("EXTRA_MYLOCLON");
        int dev = bundle.getInt("EXTRA_DEV");
        int searchType = bundle.getInt("EXTRA_SEARCHTYPE");
        String city = bundle.getString("EXTRA_CITY");
        int maxCount = bundle.getInt("EXTRA_MAXCOUNT");
        int range = bundle.getInt("EXTRA_RANGE");
        double centerlat = bundle.getDouble("EXTRA_CENTERLAT");
        double centerlon = bundle.getDouble("EXTRA_CENTERLON");
        int sortOrder = bundle.getInt("EXTRA_SORTORDER");
        Location location = AdapterRequestInteractionManager.getInstance().getLastLocation();
        // Used when the caller passes no own location
        double lastLat;
        if (location != null) {
            lastLat = location.getLatitude();
        } else {
            lastLat = ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude;
        }
        double lastLon;
        if (location != null) {
            lastLon = location.getLongitude();
        } else {
            lastLon = ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude;
        }
        // Each coordinate falls back on its own, and only values above 0 count as given. For
        // example, EXTRA_MYLOCLAT 31.2 with no EXTRA_MYLOCLON pairs 31.2 with the fallback
        // longitude, and a negative latitude is replaced as well.
        Point myLocPoint = CoordinateConverter.toPoint(myLocLat > 0.0d ? myLocLat : lastLat, myLocLon > 0.0d ? myLocLon : lastLon);
        GeoPoint geoCenter = null;
        // The center is used only when both center extras are above 0; otherwise
        // mInputParam.geoCenter stays null and the search is centred on the own location.
        if (centerlat > 0.0d && centerlon > 0.0d) {
            Point centerPoint = CoordinateConverter.toPoint(centerlat, centerlon);
            // dev == 1 converts through Wgs84ToGcj02Converter. Any other value uses the point as
            // is, for both center and own location.
            geoCenter = dev == 1 ? Wgs84ToGcj02Converter.toGeoPoint(centerPoint.x, centerPoint.y) : new GeoPoint(centerPoint.x, centerPoint.y);
        }
        GeoPoint geoMyLoc = dev == 1 ? Wgs84ToGcj02Converter.toGeoPoint(myLocPoint.x, myLocPoint.y) : new GeoPoint(myLocPoint.x, myLocPoint.y);
        this.mInputParam.geoMyLoc = geoMyLoc;
        this.mInputParam.geoCenter = geoCenter;
        if (geoCenter == null) {
            geoCenter = geoMyLoc;
        }
        // The wrapper takes the projected center, with x as longitude and y as latitude.
        ProjectedPoint pt = CoordinateConverter.toProjected(geoCenter.x, geoCenter.y);
        poiSearchUrlWrapper.longitude = String.valueOf(pt.x);
        poiSearchUrlWrapper.latitude = String.valueOf(pt.y);
        // For an around search the range is sent only when strictly between 0 and 50000, so 3000
        // is sent, while 0 or 60000 leaves the wrapper's own value.
        if (searchType == 1) {
            StatisticsLogger2.log("P00052", "B002");
            poiSearchUrlWrapper.query_type = "RQBXY";
            poiSearchUrlWrapper.search_operate = 2;
            if (range > 0 && range < 50000) {
                poiSearchUrlWrapper.range = range;
            }
        } else {
            StatisticsLogger2.log("P00052", "B001");
            poiSearchUrlWrapper.query_type = "TQUERY";
            poiSearchUrlWrapper.search_operate = 1;
        }
        poiSearchUrlWrapper.keywords = keyword;
        // sortOrder 1 asks the service for sort rule 1 and also turns on the local distance sort
        // in parseSearchResult; every other value maps to 0 in both places.
        if (1 == sortOrder) {
            poiSearchUrlWrapper.sort_rule = 1;
            this.mInputParam.sortOrder = 1;
        } else {
            poiSearchUrlWrapper.sort_rule = 0;
            this.mInputParam.sortOrder = 0;
        }
        poiSearchUrlWrapper.onlypoi = "poi";
        int cityCode = 0;
        // Without a city name, the code comes from the own location, and only when both its
        // coordinates are above 0. With a name, the offline city list is scanned for an exact
        // match, and a later match overrides an earlier one. No match leaves 0, sent as the string
        // "0".
        if (TextUtils.isEmpty(city)) {
            if (!(geoMyLoc.getLongitude() <= 0.0d || geoMyLoc.getLatitude() <= 0.0d)) {
                cityCode = ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_offline")).getCityCode(geoMyLoc.getLongitude(), geoMyLoc.getLatitude());
            }
        } else {
            ArrayList<OfflineAddressInfo> cities = ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_offline")).getCityList();
            if (cities != null) {
                for (OfflineAddressInfo cityInfo : cities) {
                    if (cityInfo != null && TextUtils.equals(cityInfo.getName(), city)) {
                        cityCode = cityInfo.getCityCode();
                    }
                }
            }
        }
        poiSearchUrlWrapper.city = String.valueOf(cityCode);
        // A missing or non-positive EXTRA_MAXCOUNT gives a page size of 20.
        if (maxCount <= 0) {
            maxCount = 20;
        }
        poiSearchUrlWrapper.pagesize = maxCount;
        poiSearchUrlWrapper.need_magicbox = false;
        poiSearchUrlWrapper.direct_jump = false;
        poiSearchUrlWrapper.need_recommend = "2";
        String user_loc = "";
        if (geoMyLoc != null) {
            // user_loc is the projected own location written as "x,y".
            ProjectedPoint projected = CoordinateConverter.toProjected(geoMyLoc.x, geoMyLoc.y);
            user_loc = projected.x + "," + projected.y;
        }
        poiSearchUrlWrapper.user_loc = user_loc;
        poiSearchUrlWrapper.user_city = null;
        poiSearchUrlWrapper.citysuggestion = true;
        if (geoMyLoc != null) {
            // geoobj is built from a square reaching 100 GeoPoint units either way from the own
            // location; for example, x 5000 spans 4900 to 5100.
            poiSearchUrlWrapper.geoobj = GeoObjectConverter.fromRect(new Rect(geoMyLoc.x - 100, geoMyLoc.y - 100, geoMyLoc.x + 100, geoMyLoc.y + 100));
        }
        return true;
    }
}
