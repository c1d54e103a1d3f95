/*
 * Holds a cache mode chosen from four int constants, network-only by default, together with the
 * key used for cache lookup.
 */
package com.autonavi.core.network.impl.cache;

public class CachePolicy {
    public static final int CACHE_ONLY = 1;
    public static final int NETWORK_ONLY = 2;
    public static final int BOTH = 3;
    public static final int CACHE_FIRST = 4;

    // default
    public int cachePolicy = NETWORK_ONLY;

    // cache key
    public String cacheKey;

    public String getDescription() {
        switch (cachePolicy) {
            case 1:
                return "CACHE_ONLY";
            case 2:
                return "NETWORK_ONLY";
            case 3:
                return "BOTH";
            case 4:
                return "CACHE_FIRST";
        }

        // Any value outside 1 to 4 falls through to here.
        return "UNKNOWN";
    }
}
