package com.autonavi.minimap.manager;

import android.view.View;

import unnamed.BehaviorLogger;

final class MapContainer$6 implements View.OnClickListener {
    final MapContainer container;

    MapContainer$6(MapContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        BehaviorLogger.log("P00001", "B008");
        container.moveToCar(true);
    }
}
