package com.autonavi.minimap.manager;

import android.os.SystemClock;
import android.view.View;

import unnamed.BehaviorLogger;
import unnamed.TrafficState;

final class MapContainer$9 implements View.OnClickListener {
    final MapContainer container;

    MapContainer$9(MapContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks within 1000 ms of the previous one; zero means no earlier click.
        if (container.lastClickTime == 0 || !(SystemClock.uptimeMillis() - container.lastClickTime < 1000)) {
            // The same timestamp also blocks the zoom buttons for 1000 ms.
            container.lastClickTime = SystemClock.uptimeMillis();
            // 按 1→0→2→1 的顺序切换，其余情况切到 0
            int currentMode = TrafficState.getVisualMode();
            int nextTraffic;
            if (currentMode == 1) {
                nextTraffic = 0;
            } else if (currentMode == 0) {
                nextTraffic = 2;
            } else if (currentMode == 2) {
                nextTraffic = 1;
            } else {
                nextTraffic = 0;
            }
            // Unlike the silent restore in onSurfaceCreated, this switch broadcasts and shows a
            // toast.
            container.trafficModeController.setMode(nextTraffic, true, true, true);
            if (nextTraffic == 0) {
                BehaviorLogger.log("P00001", "B044");
            } else if (nextTraffic == 1) {
                BehaviorLogger.log("P00001", "B042");
            } else {
                BehaviorLogger.log("P00001", "B043");
            }
        }
    }
}
