package com.amap.location.support.cloud;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cloud configuration of the location SDK: one JSON object whose keys each configure a part
 * (getCloud reads a key, falling back to the caller's default). update puts in a new
 * configuration and tells the listeners of each key that changed (onUpdated) or went away
 * (onDisabled), on their looper when they gave one.
 */
public final class AmapCloudManager {
    private static final String TAG = "AmapCloudManager";
    private static final AmapCloudManager INSTANCE = new AmapCloudManager();

    private final List<Entry> listeners = new ArrayList<Entry>();
    private JSONObject config = new JSONObject();

    private static final class Entry {
        final IAmapCloudListener listener;
        final AmapHandler handler;

        Entry(IAmapCloudListener listener, AmapHandler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }

    private AmapCloudManager() {
    }

    public static AmapCloudManager getInstance() {
        return INSTANCE;
    }

    public synchronized JSONObject getCloud(String key, JSONObject defaultValue) {
        JSONObject value = config.optJSONObject(key);
        return value != null ? value : defaultValue;
    }

    public synchronized String getCloud(String key, String defaultValue) {
        return config.has(key) ? config.optString(key, defaultValue) : defaultValue;
    }

    public synchronized boolean getCloud(String key, boolean defaultValue) {
        return config.optBoolean(key, defaultValue);
    }

    public synchronized int getCloud(String key, int defaultValue) {
        return config.optInt(key, defaultValue);
    }

    public synchronized long getCloud(String key, long defaultValue) {
        return config.optLong(key, defaultValue);
    }

    public synchronized double getCloud(String key, double defaultValue) {
        return config.optDouble(key, defaultValue);
    }

    public void addListener(IAmapCloudListener listener) {
        addListener(listener, null);
    }

    public void addListener(IAmapCloudListener listener, AmapLooper looper) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            for (Entry e : listeners) {
                if (e.listener == listener) {
                    return;
                }
            }
            listeners.add(new Entry(listener, looper != null ? new AmapHandler(looper, null) : null));
        }
    }

    public void removeListener(IAmapCloudListener listener) {
        synchronized (listeners) {
            for (Iterator<Entry> it = listeners.iterator(); it.hasNext(); ) {
                if (it.next().listener == listener) {
                    it.remove();
                }
            }
        }
    }

    /** Puts in a new configuration and tells the listeners of the keys that changed. */
    public void update(JSONObject newConfig) {
        if (newConfig == null) {
            newConfig = new JSONObject();
        }
        JSONObject old;
        synchronized (this) {
            old = config;
            config = newConfig;
        }
        List<Entry> copy;
        synchronized (listeners) {
            copy = new ArrayList<Entry>(listeners);
        }
        for (final Entry e : copy) {
            String key = e.listener.getKey();
            final boolean had = old.has(key);
            final boolean has = newConfig.has(key);
            if (!had && !has) {
                continue;
            }
            if (had && has && String.valueOf(old.opt(key)).equals(String.valueOf(newConfig.opt(key)))) {
                continue;
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (has) {
                            e.listener.onUpdated();
                        } else {
                            e.listener.onDisabled();
                        }
                    } catch (Exception ex) {
                        ALLog.e(TAG, ex);
                    }
                }
            };
            if (e.handler != null) {
                e.handler.post(r);
            } else {
                r.run();
            }
        }
    }
}
