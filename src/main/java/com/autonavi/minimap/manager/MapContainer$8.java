package com.autonavi.minimap.manager;

import android.view.View;

import unnamed.BehaviorLogger;
import unnamed.SingleClickListener;
import unnamed.TrafficState;

final class MapContainer$8 extends SingleClickListener {
    final MapContainer container;

    MapContainer$8(MapContainer container) {
        this.container = container;
    }

    @Override
    public final void onSingleClick(View view) {
        // Read before toggling so the log matches the action. Logs fire even if switchTraffic
        // refuses to turn traffic on without a network.
        boolean isTmcOpen = TrafficState.isTrafficOn();
        container.switchTraffic(!isTmcOpen, true);
        BehaviorLogger.log("P00026", "B006");
        if (isTmcOpen) {
            BehaviorLogger.log("P00001", "B014");
        } else {
            BehaviorLogger.log("P00001", "B012");
        }
    }
}
