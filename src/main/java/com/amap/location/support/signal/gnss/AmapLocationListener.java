package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Receives the fixes of a location source. Only onLocationChanged must be implemented; the
 * provider and status notices and the sub-source fixes are optional.
 */
public abstract class AmapLocationListener {
    public volatile String name;
    private volatile int minDistance;
    private volatile long minTime;

    public AmapLocationListener() {
        this(null);
    }

    /**
     * The name tells listeners apart in logs.
     */
    public AmapLocationListener(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The shortest time in ms between two fixes this listener wants; 0 for the source's own rate. */
    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    /** The least distance in metres between two fixes this listener wants (0: every fix). */
    public int getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(int minDistance) {
        this.minDistance = minDistance;
    }

    public abstract void onLocationChanged(AmapLocation location);

    /**
     * A fix of one of the sources that make up a fused fix.
     */
    public void onSubLocationChanged(AmapLocation location) {
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status) {
    }
}
