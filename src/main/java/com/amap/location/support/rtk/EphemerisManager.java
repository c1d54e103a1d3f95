package com.amap.location.support.rtk;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the current GNSS ephemeris file and tells the listeners (on their loops) when a new one is
 * set. A listener added after a file was set is told of it at once.
 */
public final class EphemerisManager {
    private static final EphemerisManager INSTANCE = new EphemerisManager();

    private final Map<EphemerisListener, AmapHandler> listeners = new HashMap<EphemerisListener, AmapHandler>();
    private String filePath;
    private String locFilePath;

    private EphemerisManager() {
    }

    public static EphemerisManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(final EphemerisListener listener, AmapLooper looper) {
        if (listener == null) {
            return;
        }
        AmapHandler handler = new AmapHandler(looper, null);
        listeners.put(listener, handler);
        if (filePath != null) {
            final String f = filePath;
            final String l = locFilePath;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onChange(f, l);
                }
            });
        }
    }

    public synchronized void removeListener(EphemerisListener listener) {
        listeners.remove(listener);
    }

    public synchronized String getFilePath() {
        return filePath;
    }

    /** Sets the new ephemeris file and tells every listener. */
    public synchronized void setEphemeris(final String file, final String locFile) {
        this.filePath = file;
        this.locFilePath = locFile;
        for (final Map.Entry<EphemerisListener, AmapHandler> e : listeners.entrySet()) {
            e.getValue().post(new Runnable() {
                @Override
                public void run() {
                    e.getKey().onChange(file, locFile);
                }
            });
        }
    }
}
