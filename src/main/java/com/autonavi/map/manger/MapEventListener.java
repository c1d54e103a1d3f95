/*
 * Receives map callbacks for the first location fix, the switch between GPS and network location,
 * and a tapped traffic item.
 */
package com.autonavi.map.manger;

import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.TrafficOverlay;

import unnamed.TrafficItemInfo;

/**
  * 地图事件回调接口.
  */
public interface MapEventListener
{
    public void onFirstGetLocation();
    public void onUseGPSLocation();
    public void onUseNetworkLocation();
    public void onTrafficItemClick(TrafficOverlay overlay, BasePointOverlayItem item, TrafficItemInfo info);
}
