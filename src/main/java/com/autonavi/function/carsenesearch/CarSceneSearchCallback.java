/*
 * Handles the network response of a car scene search for one POI. prepare parses the raw bytes
 * into a CarSceneResponse, and callback or handleMemCache tag the contained CarSceneData with a
 * scene type taken from the POI's type code and hand it to the listener. The listener is held
 * weakly, so once it is collected, results are dropped without error.
 */
package com.autonavi.function.carsenesearch;

import android.os.SystemClock;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.core.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;

import unnamed.CarSceneCallback;
import unnamed.CarSceneResponse;

public class CarSceneSearchCallback implements Callback.CacheCallback, Callback.CachePolicyCallback,
        Callback.PrepareCallback {
    private WeakReference<CarSceneCallback> listenerRef;
    public POI poi;

    @Override
    public void error(Throwable ex, boolean isOnCallback) {
        Logger.logTag("GrandSon CarSceneSearchCallback error.");
    }


    /**
     * Parse failures are only printed; the new response object is still returned, so prepare never
     * yields null.
     */
    private static CarSceneResponse parseResponse(byte[] bytes) {
        CarSceneResponse response = new CarSceneResponse();
        try {
            response.parser(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public CarSceneSearchCallback(POI poi, CarSceneCallback listenerRef) {
        this.listenerRef = new WeakReference<CarSceneCallback>(listenerRef);
        this.poi = poi;
    }

    @Override
    public void callback(Object o) {
        callback((CarSceneResponse) o);
    }

    @Override
    public Object prepare(Object o) {
        return parseResponse((byte[]) o);
    }

    /**
     * The scene type is set only when the POI type starts with 150200 (SCENE_TYPE_RAILSTATION) or
     * 150100 (SCENE_TYPE_AIRPORT). Any other type leaves the type the parsed data already has,
     * which is SCENE_TYPE_UNKNOWN by default and makes hasData return false.
     */
    public void callback(CarSceneResponse response) {
        if (response == null) {
            return;
        }
        CarSceneData data = response.data;
        Logger.logTag("GrandSon CarSceneSearchCallback callback. data={?},mListener={?}", data, listenerRef);
        if (data != null && listenerRef != null && listenerRef.get() != null) {
            String type = this.poi.getType();
            if (type != null) {
                if (type.startsWith("150200")) {
                    data.setSceneType(CarSceneData.SCENE_TYPE_RAILSTATION);
                }
                if (type.startsWith("150100")) {
                    data.setSceneType(CarSceneData.SCENE_TYPE_AIRPORT);
                }
            }
            listenerRef.get().onSceneData(data);
        }
    }


    @Override
    public final Callback.CachePolicyCallback.CachePolicy getCachePolicy() {
        return Callback.CachePolicyCallback.CachePolicy.Any;
    }

    /**
     * Appends the elapsed-realtime clock to the POI id, so calls at different times yield
     * different keys; at 5000 ms for id A the key is A_no_cache_5000.
     */
    @Override
    public final String getNoCacheKey() {
        return poi.getId() + "_no_cache_" + SystemClock.elapsedRealtime();
    }

    @Override
    public final boolean handleMemCache(Object data, HttpCacheEntry httpCacheEntry) {
        if (data != null) {
            CarSceneResponse response = (CarSceneResponse) data;
            if (response.errorCode == 1 && httpCacheEntry.isMemCache) {
                CarSceneData data2 = response.data;
                if (data2 != null && listenerRef != null && listenerRef.get() != null) {
                    String type = this.poi.getType();
                    if (type != null) {
                        if (type.startsWith("150200")) {
                            data2.setSceneType(CarSceneData.SCENE_TYPE_RAILSTATION);
                        }
                        if (type.startsWith("150100")) {
                            data2.setSceneType(CarSceneData.SCENE_TYPE_AIRPORT);
                        }
                    }
                    listenerRef.get().onSceneData(data2);
                }
                return true;
            }
        }
        return false;
    }
}
