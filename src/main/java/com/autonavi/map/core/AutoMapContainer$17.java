package com.autonavi.map.core;

import android.view.View;

/**
 * Tapping the wifi guide hides it.
 */
public final class AutoMapContainer$17 implements View.OnClickListener {

    final AutoMapContainer container;

    public AutoMapContainer$17(AutoMapContainer container){
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        container.hideWifiGuide();
    }
}
