package com.autonavi.common;

import com.autonavi.common.sdk.http.cache.HttpCacheEntry;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Receives the result of an asynchronous request: callback with the result, or error with what
 * went wrong. The nested interfaces are optional capabilities that a request callback may add;
 * the request layer looks for them with instanceof. Methods that some callbacks name differently
 * (onLoading/onProgress, cache/onCacheHit, getRequestTimeout/getTimeout) have defaults that
 * forward to the other name, so the request layer calls one name and reaches either.
 */
public interface Callback<ResultType> {
    void callback(ResultType result);

    /**
     * @param isCallbackError true when the exception was thrown by callback itself rather than
     *                        by the request
     */
    void error(Throwable ex, boolean isCallbackError);

    /** A running request or task that can be cancelled. */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    /** Turns the raw response into the result before callback receives it; runs off the main thread. */
    interface PrepareCallback<RawType, ResultType> extends Callback<ResultType> {
        ResultType prepare(RawType rawData);
    }

    /** Follows a download: start, progress, cancel, and the file it is saved to. */
    interface ProgressCallback {
        default void onStart() {
        }

        default void onLoading(long total, long current) {
            onProgress(total, current);
        }

        default void onProgress(long total, long current) {
        }

        default void onCancelled() {
        }

        /** The file the download is saved to; null keeps it in memory. */
        default String getSavePath() {
            return null;
        }
    }

    /**
     * Offered a cached result before the network answers; returning true accepts it and ends the
     * request.
     */
    interface CacheCallback<ResultType> {
        default boolean cache(ResultType result, HttpCacheEntry entry) {
            return onCacheHit(result, entry);
        }

        default boolean onCacheHit(Object result, HttpCacheEntry entry) {
            return handleCache(result, entry);
        }

        default boolean handleCache(Object result, HttpCacheEntry entry) {
            return handleMemCache(result, entry);
        }

        default boolean handleMemCache(Object result, HttpCacheEntry entry) {
            return false;
        }
    }

    /** Names the cache entry of a request and takes the cached result it finds. */
    interface CacheKeyCallback {
        String getCacheKey();

        default boolean onCacheLoaded(Object result, HttpCacheEntry entry) {
            return false;
        }
    }

    /** Chooses whether the request may be served from the cache, and under which key. */
    interface CachePolicyCallback {
        enum CachePolicy {
            /** Always ask the network. */
            NetworkOnly,
            /** Take the cache when it has the key, else the network. */
            Any
        }

        CachePolicy getCachePolicy();

        /** The key of the cache entry; null lets the request layer key it by its URL. */
        default String getCacheKey() {
            return getNoCacheKey();
        }

        default String getNoCacheKey() {
            return null;
        }
    }

    /** Whether callback and error run on the background thread instead of the main thread. */
    interface CallbackThread {
        boolean callbackOnBg();
    }

    /** Told when the request is cancelled. */
    interface CancelCallback {
        void onCancel();
    }

    /** Marks a callback that takes every page of a paged request until it completes. */
    interface Completable {
    }

    /** Tells from which page the request was sent. */
    interface FragmentCallback {
        Object getFragmentSource();
    }

    /** Whether the connection follows HTTP redirects by itself. */
    interface InstanceFollowRedirects {
        boolean getInstanceFollowRedirects();
    }

    /** The text shown while the request runs. */
    interface LoadingCallback {
        String getLoadingMessage();
    }

    /** Same as LoadingCallback, under the spelling that some callbacks use. */
    interface LoadingCallBack {
        String getLoadingMessage();
    }

    /** The executor the request runs on. */
    interface RequestExecutor {
        Executor getExecutor();
    }

    /** Timeout in milliseconds and number of retries of the request. */
    interface RequestTimeout {
        default int getRequestTimeout() {
            return getTimeout();
        }

        default int getMaxRetryCount() {
            return getRetryTimes();
        }

        default int getTimeout() {
            return 0;
        }

        default int getRetryTimes() {
            return 0;
        }
    }

    /** Given the HTTP status and headers first; returning false stops the request. */
    interface ResponseCodeCallback {
        boolean onResponseCodeCallback(int code, Map<String, List<String>> headers);
    }

    /** Given the open connection of the response. */
    interface ResponseListener {
        void onResponse(URLConnection response);
    }
}
