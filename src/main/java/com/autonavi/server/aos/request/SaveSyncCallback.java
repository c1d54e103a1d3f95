package com.autonavi.server.aos.request;

import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.app.BaseCallback;

/**
 * Callback of the favourites sync requests (upload and download): always asks the network, never
 * a cached answer, since the sync must see the server's current state.
 */
public abstract class SaveSyncCallback<Result> extends BaseCallback<Result> implements Callback.CachePolicyCallback {

    @Override
    public CachePolicy getCachePolicy() {
        return CachePolicy.NetworkOnly;
    }

    @Override
    public String getCacheKey() {
        return null;
    }
}
