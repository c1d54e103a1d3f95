package com.autonavi.gbl.map.listener;

/**
 * Told before the map service is torn down.
 */
public interface MapServiceListener {
    void onPreMapServiceDestroy();
}
