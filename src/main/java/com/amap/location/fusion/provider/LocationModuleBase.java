package com.amap.location.fusion.provider;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.location.AbstractLocator;

import org.json.JSONObject;

/**
 * A location module of the fusion layer: a locator that also follows the app's state (resume and
 * pause, fast mode, low power, the active scene), takes the cloud configuration and hears the fixes
 * of the other modules. Its callback is kept in {@link #mCallback} for the module's own use.
 */
public abstract class LocationModuleBase extends AbstractLocator {
    /** Default time between two fixes, in ms. */
    public static final long DEFAULT_MIN_TIME = 1000;

    protected volatile AbstractLocationCallback mCallback;
    private volatile long minTime = DEFAULT_MIN_TIME;

    @Override
    public void setCallback(AbstractLocationCallback callback) {
        super.setCallback(callback);
        mCallback = callback;
    }

    /** The time between two fixes that this module asks its source for, in ms. */
    public long getMinTime() {
        return minTime;
    }

    /** A fix of another module (e.g. a network fix). */
    public abstract void onLocationReceived(AmapLocation location);

    /** The key under which the module's cache is stored changed. */
    public abstract void updateCacheKey(String key);

    public abstract void updateConfig(JSONObject config);

    public abstract void setDebugMode(boolean debug);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void setFastMode(boolean fastMode);

    public abstract void setLowPower(boolean enable);

    public abstract void setSceneActive(boolean active);
}
