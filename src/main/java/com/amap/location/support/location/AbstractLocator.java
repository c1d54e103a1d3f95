package com.amap.location.support.location;

import com.amap.location.support.app.IModule;
import com.amap.location.support.bean.location.AmapLocation;

/**
 * Base of a location source: start and stop switch it on and off once (startLocation and
 * stopLocation do the work), report hands a fix to the callback set with setCallback. The extras
 * are the source's configuration text.
 */
public abstract class AbstractLocator implements IModule {
    private volatile AbstractLocationCallback callback;
    private volatile boolean started;
    private volatile String extras;
    private volatile String iodStay = "";

    public abstract void init();

    public abstract void startLocation();

    public abstract void stopLocation();

    public abstract void release();

    public abstract boolean isRunning();

    public void setCallback(AbstractLocationCallback callback) {
        this.callback = callback;
    }

    public AbstractLocationCallback getCallback() {
        return callback;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }

    /** The indoor stay mark that this source puts on its fixes; empty for none. */
    public String getIodStay() {
        return iodStay;
    }

    public void setIodStay(String iodStay) {
        this.iodStay = iodStay == null ? "" : iodStay;
    }

    /** True when the fix is to be dropped: it is missing or its coordinates are not valid. */
    public boolean filter(AmapLocation location) {
        return !AmapLocation.isLocationCorrect(location);
    }

    public boolean hasStart() {
        return started;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            startLocation();
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            stopLocation();
        }
    }

    /**
     * Hands a fix to the callback; without a callback the fix is dropped.
     */
    public void report(AmapLocation location) {
        AbstractLocationCallback cb = callback;
        if (cb != null) {
            cb.onLocationChanged(location);
        }
    }
}
