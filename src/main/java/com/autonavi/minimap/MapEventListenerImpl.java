package com.autonavi.minimap;

import com.autonavi.map.manger.MapEventListener;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.TrafficOverlay;

import unnamed.Logger2;
import unnamed.TrafficItemInfo;

/**
 * The map events of the map core: the first location, the kind of location in use and taps on
 * traffic events. Logs them.
 */
public class MapEventListenerImpl implements MapEventListener {
    private static final String TAG = "MapEventListener";

    @Override
    public void onFirstGetLocation() {
        Logger2.log(TAG, "first location received");
    }

    @Override
    public void onUseGPSLocation() {
        Logger2.log(TAG, "using GPS location");
    }

    @Override
    public void onUseNetworkLocation() {
        Logger2.log(TAG, "using network location");
    }

    @Override
    public void onTrafficItemClick(TrafficOverlay overlay, BasePointOverlayItem item, TrafficItemInfo info) {
        Logger2.log(TAG, "traffic item tapped: {?}", info);
    }
}
