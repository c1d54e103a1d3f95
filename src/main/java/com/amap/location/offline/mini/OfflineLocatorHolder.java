/*
 * Lazily creates one OfflineLocator behind a process-wide singleton and checks CacheConfig.enabled
 * before every call. Both entry points synchronize on the holder, so locating and caching never
 * overlap, and the locator, whose constructor loads the store, is built only once.
 */
package com.amap.location.offline.mini;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * 离线定位持有者
 */
public class OfflineLocatorHolder {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built holder.
     */
    private static volatile OfflineLocatorHolder instance;

    private OfflineLocator locator;

    private OfflineLocatorHolder() {
    }

    public static OfflineLocatorHolder getInstance() {
        if (instance == null) {
            synchronized (OfflineLocatorHolder.class) {
                if (instance == null) {
                    instance = new OfflineLocatorHolder();
                }
            }
        }
        return instance;
    }

    private void createLocator() {
        locator = new OfflineLocator();
    }

    /**
     * While disabled, it returns before any locator exists, so the store is never loaded.
     */
    public synchronized AmapLocationNetwork locate(AmapFps fps, int minAccuracy) {
        if (!CacheConfig.enabled) {
            return null;
        }
        if (locator == null) {
            createLocator();
        }
        return locator.locate(fps, minAccuracy);
    }

    public synchronized void cacheResult(AmapFps fps, AmapLocationNetwork loc) {
        if (!CacheConfig.enabled) {
            return;
        }
        if (locator == null) {
            createLocator();
        }
        locator.cacheResult(fps, loc);
    }


}
