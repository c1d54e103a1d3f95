/*
 * Handles the restriction-rule lookup request. prepare parses the raw bytes into a
 * RuleIdSearchResponse, and callback(Object) casts that result back and delivers it. The typed
 * callback stamps the stored routeId onto the data before passing it to the listener. handleCache
 * can answer from a memory-cached response stored under the constructor's cache key. Null
 * responses and errors reach the listener as onError.
 */
package com.autonavi.map.route.ruleid;

import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.core.utils.Logger;
import com.autonavi.map.route.ruleid.RuleIdData;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import unnamed.RuleIdSearchListener;
import unnamed.RuleIdSearchResponse;

/**
 *
 * @Description aos限行接口
 */
public class RuleIdSearchCallback implements Callback.CacheCallback, Callback.CachePolicyCallback,
        Callback.PrepareCallback {
    private static final String TAG = "RuleIdSearchCallback";
    private RuleIdSearchListener listener;
    /**
     * Copied into every RuleIdData handed to the listener, so the receiver can tell which route
     * the rules belong to.
     */
    private long routeId;
    private String cacheKey;

    public RuleIdSearchCallback(long routeId, String cacheKey, RuleIdSearchListener listener) {
        this.routeId = routeId;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    /**
     * A null response is reported as an error. Null data or a null listener reports nothing.
     */
    public void callback(RuleIdSearchResponse result) {
        if (result != null) {
            RuleIdData data = result.data;
            Logger.logDebug(TAG, "GrandSon RuleIdSearchCallback callback. data={?},mListener={?}",
                    data, listener);
            if (data != null && listener != null) {
                data.routeId = routeId;
                listener.onSuccess(data);
            }
        } else if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void error(Throwable ex, boolean isOnCallBack) {
        Logger.logDebug(TAG, "GrandSon RuleIdSearchCallback error throwable: " + ex);
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public final boolean handleCache(Object result, HttpCacheEntry cacheEntry) {
        RuleIdSearchResponse response = (RuleIdSearchResponse) result;
        // Only a response with errorCode 1 from the memory cache is served. It returns true even
        // when the data or the listener is null, so the cached entry counts as handled without
        // anything being delivered. Disk entries and other codes return false.
        if (response != null && response.errorCode == 1) {
            // In this branch cacheEntry must be non-null.
            if (cacheEntry.isMemCache) {
                RuleIdData data = response.data;
                Logger.logDebug(TAG, "GrandSon cache data : " + data);
                if (data != null && listener != null) {
                    data.routeId = routeId;
                    listener.onSuccess(data);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final CachePolicy getCachePolicy() {
        return CachePolicy.Any;
    }

    @Override
    public final String getCacheKey() {
        return cacheKey;
    }

    /**
     * Parse errors are printed and null is returned, so the callback can report the failure.
     */
    private static RuleIdSearchResponse parse(byte[] source) {
        RuleIdSearchResponse response = new RuleIdSearchResponse();
        try {
            response.parser(source);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return response;
    }

    @Override
    public Object prepare(Object result) {
        // The raw result must be a byte array. A parse failure becomes null, which callback then
        // reports as onError.
        return parse((byte[]) result);
    }

    @Override
    public void callback(Object result) {
        callback((RuleIdSearchResponse) result);
    }
}
