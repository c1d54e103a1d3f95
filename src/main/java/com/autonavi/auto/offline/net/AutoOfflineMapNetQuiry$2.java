package com.autonavi.auto.offline.net;

import android.text.TextUtils;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrl;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AutoAsyncExecutor;
import unnamed.AutoErrorReporter;
import unnamed.BaseUrlDbManager;
import unnamed.Logger2;

/**
 * Delivers the metadata query result to a MetadataCallback at most once.
 */
final class AutoOfflineMapNetQuiry$2 extends AutoOfflineMapNetQuiry.AutoOfflineNetCallback {
    final AutoOfflineMapNetQuiry.MetadataCallback callback;
    final long startTime;
    AtomicBoolean done = new AtomicBoolean(false);

    AutoOfflineMapNetQuiry$2(AutoOfflineMapNetQuiry.MetadataCallback metadataCallback, long startTime) {
        super((byte) 0);
        this.callback = metadataCallback;
        this.startTime = startTime;
    }

    private void dealResult(boolean isSuccess, JSONArray jsonArray, Throwable throwable) {
        // prepare and error may both run. This flag lets only the first result through.
        if (this.done.compareAndSet(false, true) && this.callback != null) {
            if (isSuccess) {
                this.callback.onSuccess(jsonArray);
            } else {
                this.callback.onError(throwable);
            }
        }
    }

    @Override
    public final byte[] prepare(byte[] data) {
        Logger2.log("AutoOfflineInit PostMaterialMetadatas time = {?}", Long.valueOf(System.currentTimeMillis() - this.startTime));
        if (Logger2.isDebug()) {
            try {
                Object[] args = new Object[1];
                args[0] = data == null ? "null" : new String(data, "UTF-8");
                Logger2.log("offline init metada back1: {?}", args);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // Only a "result" of "true" counts as success. Anything else reports an error with no
            // cause.
            if (json.optString("result", "").equals("true")) {
                String mapBaseUrl = json.optString("map_base_url", "");
                String routeBaseUrl = json.optString("route_base_url", "");
                // Base URLs are stored only when both are present, always in the single row with
                // id 1.
                if (!TextUtils.isEmpty(mapBaseUrl) && !TextUtils.isEmpty(routeBaseUrl)) {
                    BaseUrlDbManager instance = BaseUrlDbManager.getInstance();
                    BaseUrl baseUrl = instance.getBaseUrl();
                    if (baseUrl == null) {
                        baseUrl = new BaseUrl(1L);
                    }
                    baseUrl.setMapBaseUrl(mapBaseUrl);
                    baseUrl.setRouteBaseUrl(routeBaseUrl);
                    BaseUrlDbManager manager = BaseUrlDbManager.getInstance();
                    if (baseUrl != null && manager.dao != null) {
                        manager.lock.lock();
                        try {
                            manager.dao.insertOrReplace(baseUrl);
                        } catch (Exception e) {
                            AutoErrorReporter.report(e, "BaseUrl add fail", true);
                        } finally {
                            manager.lock.unlock();
                        }
                    }
                }
                // If the "data" array is missing, null is passed on, and the callback reports that
                // as an error.
                dealResult(true, json.optJSONArray("data"), null);
            } else {
                dealResult(false, null, null);
            }
        } catch (Exception e) {
            // A null or malformed body ends up here.
            AutoErrorReporter.report(e, "PostMaterialMetadatas prepare parse fail", false);
            dealResult(false, null, e);
        }
        // The raw body is returned unchanged.
        return data;
    }

    @Override
    public final void error(final Throwable throwable, boolean isStopByUser) {
        // Moved off the calling thread before notifying.
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                AutoOfflineMapNetQuiry$2.this.dealResult(false, null, throwable);
            }
        });
    }

    @Override
    public final boolean callbackOnBg() {
        return true;
    }
}
