package com.autonavi.common.sdk.http.cache;

/**
 * A response served from the HTTP cache; isMemCache tells whether it came from the memory cache
 * rather than from disk.
 */
public class HttpCacheEntry {
    public boolean isMemCache;
}
