/*
 * Parses parking search results and tells the request layer how to cache them: any cache policy, a
 * key built from the search point, and cache accepting only successful in-memory entries. callback
 * and error have no effect beyond reading a list size.
 */
package com.autonavi.map.route;

import com.autonavi.common.Callback;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.server.data.SearchPOI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

import unnamed.ParkingSearchListener;
import unnamed.ParkingSearchResponse;

public class ParkingSearchCallback implements Callback.CacheCallback<ParkingSearchResponse>, Callback.CachePolicyCallback, Callback.PrepareCallback<byte[], ParkingSearchResponse> {
    private ParkingSearchListener mListener;
    public double mLatitude;
    public double mLongitude;

    public ParkingSearchCallback(double latitude, double longitude, ParkingSearchListener listener) {
        this.mListener = listener;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    /**
     * Returns true only for a non-null response whose errorCode is 1 and that came from the memory
     * cache; every other case returns false.
     */
    public boolean cache(ParkingSearchResponse response, HttpCacheEntry httpCacheEntry) {
        if (response == null || response.errorCode != 1 || !httpCacheEntry.isMemCache) {
            return false;
        }
        ArrayList<SearchPOI> poiList = response.poiList;
        if (poiList != null) {
            poiList.size();
        }
        return true;
    }

    public void callback(ParkingSearchResponse response) {
        if (response != null) {
            ArrayList<SearchPOI> poiList = response.poiList;
            if (poiList != null) {
                poiList.size();
            }
        }
    }

    public void error(Throwable throwable, boolean z) {
    }

    /**
     * Encoding or JSON parse failures are printed, and the partly filled response is still
     * returned.
     */
    public ParkingSearchResponse prepare(byte[] data) {
        ParkingSearchResponse response = new ParkingSearchResponse();
        try {
            response.parser(data);
        } catch (UnsupportedEncodingException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        } catch (JSONException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        return response;
    }

    public Callback.CachePolicyCallback.CachePolicy getCachePolicy() {
        return Callback.CachePolicyCallback.CachePolicy.Any;
    }

    /**
     * Joins longitude and latitude as text with no separator; for example, 116.4 and 39.9 give
     * "116.439.9".
     */
    public String getCacheKey() {
        return "" + this.mLongitude + this.mLatitude;
    }
}
