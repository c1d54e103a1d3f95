/*
 * Connects a network request to a delegate callback. prepare parses the raw bytes into the preset
 * data object, and callback then hands the delegate either that object or the recorded parse
 * error. Cache hits go straight to the delegate. getCachePolicy picks network-only or any source
 * depending on whether a cache key is set.
 */
package com.autonavi.auto.search.callback;

import android.text.TextUtils;

import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.framework.NodeFragment;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import unnamed.FragmentSource;
import unnamed.ResponseData;

/**
 * 访问网络数据回调（含缓存），加解析
 */
public class NetRequestCallback<T extends ResponseData> implements Callback.CacheCallback,
        Callback.CachePolicyCallback, Callback.PrepareCallback, Callback.FragmentCallback, Callback.CancelCallback,
        Callback.LoadingCallback {
    protected String cacheKey;
    protected String             loadingMessage;
    // 是否被取消了,不再回调
    private boolean              cancelled;
    // 最近一次解析失败的异常
    private Throwable            parseError;
    protected NodeFragment       fragment;
    protected T data;
    protected Callback<T>        delegate;

    @Override
    public final boolean onCacheHit(Object o, HttpCacheEntry httpCacheEntry) {
        // The cached object goes to the delegate without checking cancelled or parseError.
        ResponseData cached = (ResponseData) o;
        if (this.delegate != null && cached != null) {
            ((Callback) delegate).callback(cached);
        }
        return true;
    }

    @Override
    public void callback(Object t) {
        callback((T) (ResponseData) t);
    }

    @Override
    public Object prepare(Object rawData) {
        return parse((byte[]) rawData);
    }
    
    /**
     * If the last prepare failed to parse, the delegate gets error with isCallbackError false
     * instead of a result. Nothing is delivered once cancelled or when there is no delegate.
     */
    public void callback(T t) {
        if (!cancelled && delegate != null) {
            if (parseError != null) {
                delegate.error(parseError, false);
            } else {
                delegate.callback(t);
            }
        }
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        if (!cancelled && delegate != null) {
            delegate.error(ex, isCallbackError);
        }
    }

    
    /**
     * Fills data in place, so data must be set before prepare runs. parseError is reset first so
     * an earlier failure does not affect this result. Exceptions of other types propagate, and the
     * object is returned even after a caught failure.
     */
    private T parse(byte[] rawData) {
        parseError = null;
        try {
            data.parser(rawData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            parseError = e;
        } catch (JSONException e) {
            e.printStackTrace();
            parseError = e;
        }
        return data;
    }

    @Override
    public String getLoadingMessage() {
        if (cancelled) {
            return null;
        } else if (delegate != null && delegate instanceof Callback.LoadingCallback) {
            return ((Callback.LoadingCallback) delegate).getLoadingMessage();
        } else {
            return loadingMessage;
        }
    }

    @Override
    public final FragmentSource getFragmentSource() {
        return fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final String getCacheKey() {
        return cacheKey;
    }

    @Override
    public final CachePolicy getCachePolicy() {
        // For example, a null or empty key gives NetworkOnly, and any other key allows the cache.
        return TextUtils.isEmpty(cacheKey) ? CachePolicy.NetworkOnly : CachePolicy.Any;
    }
}
