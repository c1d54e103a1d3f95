package com.amap.location.fence;

import android.os.SystemClock;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;

import java.util.LinkedList;

/**
 * The GNSS module's cache of fixes: the last network fix and the last GNSS fix, and while started
 * (collecting) a history of GNSS fixes. As an {@link AgnssProvider} it hands the cached network fix
 * to the assisted-locating users on each refresh, when enabled (fast mode) and the fix is recent.
 */
public class CacheManager extends AgnssProvider {
    /** A cached network fix older than this is not handed on (ms). */
    public static final long NETWORK_MAX_AGE = 60000;
    /** The most GNSS fixes kept while collecting. */
    public static final int HISTORY_SIZE = 60;

    private volatile boolean enabled;
    private volatile boolean softMode;
    private volatile boolean collecting;
    private volatile String key = "";
    private AmapLocationNetwork lastNetwork;
    private long lastNetworkTime;
    private AmapLocation lastGnss;
    private final LinkedList<AmapLocation> history = new LinkedList<AmapLocation>();

    public synchronized void recordNetwork(AmapLocationNetwork location) {
        if (AmapLocation.isLocationCorrect(location)) {
            lastNetwork = location;
            lastNetworkTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void record(AmapLocation location) {
        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }
        lastGnss = location;
        if (collecting) {
            history.addLast(location);
            while (history.size() > HISTORY_SIZE) {
                history.removeFirst();
            }
        }
    }

    /** The key the cache is stored under (it changes with the user or the data version). */
    public void setKey(String key) {
        this.key = key != null ? key : "";
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSoftMode(boolean softMode) {
        this.softMode = softMode;
    }

    /** Starts keeping the history of GNSS fixes. */
    public void start() {
        collecting = true;
    }

    public synchronized void stop() {
        collecting = false;
    }

    public synchronized void clear() {
        lastNetwork = null;
        lastNetworkTime = 0;
        lastGnss = null;
        history.clear();
    }

    /** The network fix if it is recent, else null. */
    public synchronized AmapLocationNetwork getRecentNetwork() {
        if (lastNetwork == null || SystemClock.elapsedRealtime() - lastNetworkTime > NETWORK_MAX_AGE) {
            return null;
        }
        return lastNetwork;
    }

    @Override
    public void refresh() {
        if (!enabled) {
            return;
        }
        AmapLocationNetwork network = getRecentNetwork();
        if (network != null) {
            deliver(1, network);
        }
    }
}
