package com.autonavi.gbl.map.nightnotify;

/**
 * Told when it turns day or night (NightNotify).
 */
public interface INightListener {
    void onNight(boolean isNight);
}
