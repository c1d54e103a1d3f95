package com.autonavi.gbl.base.guide;

/**
 * Map events a guidance page listens to: the map came up or went, the user acted on it, the day
 * or night style changed (type 1 night).
 */
public interface GuideMapEventObserver {
    void onMapReady();

    void onMapDetached();

    void onMapAction(int action, int count, int secondaryAction);

    void onMapModeChanged(int type);
}
