/*
 * Hides the container's Wi-Fi guide when the guide reports that it has expired.
 */
package com.autonavi.map.core;

import com.autonavi.auto.view.AutoWifiGuide;

public final class WifiGuideExpiryListener implements AutoWifiGuide.Listener {
    final AutoMapContainer container;
    
    public WifiGuideExpiryListener(AutoMapContainer container){
        this.container = container;
    }
    
    @Override
    public final void onExpired() {
        container.hideWifiGuide();
    }
}
