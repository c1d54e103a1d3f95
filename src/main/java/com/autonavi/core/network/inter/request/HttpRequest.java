package com.autonavi.core.network.inter.request;

import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP request: url, headers, timeout and retry count.
 */
public class HttpRequest {
    private String mUrl;
    private Map<String, String> mHeaders = new HashMap<>();
    private int mTimeout = 15000;
    private int mRetryTimes = 3;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public int getTimeout() {
        return mTimeout;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public int getRetryTimes() {
        return mRetryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        mRetryTimes = retryTimes;
    }
}
