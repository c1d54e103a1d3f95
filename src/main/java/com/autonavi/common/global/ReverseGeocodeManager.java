/*
 * Reverse-geocodes points and POIs in two ways. The online path converts a GeoPoint with
 * CoordinateConverter, fills a ReverseGeocodeParam and sends it through AppContextHolder2.request.
 * The response bytes are parsed in prepare and handed on in callback, with any parse error
 * remembered in between. The POI path goes through the search service found in ServiceRegistry. A
 * POI without an id is reverse-geocoded from its coordinates. A POI with an id is looked up by id,
 * and the first result is forwarded. The id of that last id search is kept in the static
 * lastQueryId so that cancelQuery can cancel it.
 */
package com.autonavi.common.global;

import android.text.TextUtils;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.sdk.location.geocode.ReverseGeocodeParam;
import com.autonavi.core.utils.Logger;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.CoordinateConverter;
import unnamed.ISearchService;
import unnamed.OfflineReverseGeocoder.OfflineReverseListener;
import unnamed.OfflineReverseGeocoder.SearchListener;
import unnamed.ProjectedPoint;
import unnamed.ServiceRegistry;

@KeepName
@KeepPublicClassMembers
public class ReverseGeocodeManager {
    private static final String TAG = "ReverseGeocodeManager";
    /**
     * -1 means no id search has been issued yet; cancelQuery skips the cancel while it holds that
     * value.
     */
    private static int lastQueryId = -1;

    /**
     * Requests the reverse geocode result for a point with 5 POIs.
     */
    public static Callback.RequestHandle getReverseGeocodeResult(final GeoPoint geoPoint, final Callback<ReverseGeocodeResponser> mListener) {
        return getReverseGeocodeResult(geoPoint, 5, mListener);
    }

    public static Callback.RequestHandle getReverseGeocodeResult(final GeoPoint geoPoint, int pointSize, final Callback<ReverseGeocodeResponser> mListener) {
        // Without a listener nobody would receive the result, so no request is sent and the caller
        // gets a null handle.
        if (mListener == null) {
            return null;
        }
        ReverseGeocodeParam revParam = new ReverseGeocodeParam();
        // With a null point the param is sent with its default fields, and pointSize is not
        // applied either.
        if (geoPoint != null) {
            // The projected point's y becomes latitude and its x longitude.
            ProjectedPoint point = CoordinateConverter.convert(geoPoint.x, geoPoint.y);
            revParam.latitude = point.y;
            revParam.longitude = point.x;
            revParam.poinum = pointSize;
        }

        // prepare runs on the raw bytes first and its return value is passed to callback, so a
        // failure in prepare must be carried over in a field.
        return AppContextHolder2.asHandle(AppContextHolder2.request(new Callback.PrepareCallback<byte[], ReverseGeocodeResponser>() {
            // Written in prepare and read in callback; volatile makes the write visible if the two
            // run on different threads.
            private volatile Exception parseError;

            @Override
            public ReverseGeocodeResponser prepare(byte[] data) {
                ReverseGeocodeResponser reverseGeocodeRespons = new ReverseGeocodeResponser();
                try {
                    reverseGeocodeRespons.parser(data);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parseError = e;
                } catch (JSONException e) {
                    Logger.logDebug(TAG, "prepare e = {?}", e.getMessage());
                    parseError = e;
                }
                // The response object is returned even after a parse failure, and callback then
                // reports the stored error instead of delivering it.
                return reverseGeocodeRespons;
            }

            @Override
            public void callback(ReverseGeocodeResponser reverseGeocodeResponser) {
                if (parseError != null) {
                    // A parse failure reaches the listener as an error with isCallbackError false,
                    // and callback is not called.
                    mListener.error(parseError, false);
                    return;
                }
                mListener.callback(reverseGeocodeResponser);
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                mListener.error(ex, isCallbackError);
            }
        }, revParam));
    }

    public static void cancelQuery() {
        int code = -1;
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        ISearchService searchService = (ISearchService) serviceRegistry.getService("module_service_search");
        // Only an id search from getOffLineReverseGeoCodeResult sets lastQueryId, so
        // coordinate-only reverse geocodes are never cancelled here.
        if (lastQueryId != code) {
            searchService.cancel(lastQueryId);
        }
    }

    /**
     * 根据选择的POI获取反地理编码结果
     */
    public static void getOffLineReverseGeoCodeResult(POI poi, final OfflineReverseListener listener) {
        // A null POI or listener ends the call without any callback.
        if (poi == null || listener == null) {
            return;
        }
        Logger.logDebug(TAG, "getOffLineReverseGeoCodeResult  id = {?}, name = {?}", poi.getId(), poi.getName());
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        ISearchService searchService = (ISearchService) serviceRegistry.getService("module_service_search");
        GeoPoint geoPoint = poi.getPoint();
        // A null or empty id falls back to reverse geocoding the coordinates, narrowed to float.
        // When the point is also null, nothing is sent and the listener is never called.
        if (TextUtils.isEmpty(poi.getId())) {
            if (geoPoint != null) {
                Logger.logDebug(TAG, "getLongitude=" + (float) geoPoint.getLongitude() + " getLatitude=" + (float) geoPoint.getLatitude());
                searchService.reverseGeocode((float) geoPoint.getLongitude(),
                        (float) geoPoint.getLatitude(), listener);
            }
            return;
        }
        // The id search starts from the user's current location, and the POI's own coordinates,
        // when present, are then written into the wrapper as strings.
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.idSearch(AppContext.getUserLocation(), poi.getId());
        if (geoPoint != null) {
            wrapper.longitude = String.valueOf(geoPoint.getLongitude());
            wrapper.latitude = String.valueOf(geoPoint.getLatitude());
        }
        // The returned id is stored so that a later cancelQuery can cancel this search.
        lastQueryId = searchService.search(wrapper, new SearchListener() {
            @Override
            public void callback(Object result, int requestType, int dt) {
                SearchResult response = (SearchResult) result;
                // Only the first POI of a non-empty result is forwarded. A null or empty result
                // calls neither callback nor error.
                if (response != null && response.searchInfo != null && response.searchInfo.poiResults != null && response.searchInfo.poiResults.size() > 0) {
                    listener.callback(response.searchInfo.poiResults.get(0), requestType, dt);
                }
            }

            @Override
            public void error(int errCode, int requestType, String errorDesc, boolean isCallbackError) {
                // The listener always receives isCallbackError as false, whatever the search
                // service reported.
                listener.error(errCode, requestType, errorDesc, false);
            }
        }, 3);
    }
}
