/*
 * Click listener that hides the container's Wi-Fi guide.
 */
package com.autonavi.map.core;

import android.view.View;

public final class WifiGuideClickListener implements View.OnClickListener {

    final AutoMapContainer container;

    public WifiGuideClickListener(AutoMapContainer container){
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        container.hideWifiGuide();
    }
}
