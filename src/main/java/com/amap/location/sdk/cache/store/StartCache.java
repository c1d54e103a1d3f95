package com.amap.location.sdk.cache.store;

/**
 * Keeps the start parameter that the location SDK was last started with.
 */
public final class StartCache {
    private static volatile String value;

    private StartCache() {
    }

    public static void save(String param) {
        value = param;
    }

    public static String get() {
        return value;
    }
}
