package com.amap.location.fence.agnss;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * The receiving end that a user of the AGNSS provider registers: it keeps the last AGNSS fix
 * and its result code, and hands each fix to the callback.
 */
public class LocationSnapshot {
    private volatile SoftLocationCallback callback;
    private volatile AmapLocation lastLocation;
    private volatile int lastRetcode;

    public void setCallback(SoftLocationCallback callback) {
        this.callback = callback;
    }

    /** Called by the provider with each AGNSS result. */
    public void onLocation(int retcode, AmapLocation location) {
        lastRetcode = retcode;
        lastLocation = location;
        SoftLocationCallback cb = callback;
        if (cb != null) {
            cb.onLocation(retcode, location);
        }
    }

    public AmapLocation getLastLocation() {
        return lastLocation;
    }

    public int getLastRetcode() {
        return lastRetcode;
    }
}
