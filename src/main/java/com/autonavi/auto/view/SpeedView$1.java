package com.autonavi.auto.view;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;

import unnamed.NaviObserver;

public final class SpeedView$1 extends NaviObserver {
    final SpeedView this$0;

    public SpeedView$1(SpeedView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onTrafficFacility(TrafficFacilityInfo[] trafficInfos) {
        super.onTrafficFacility(trafficInfos);
        // No facilities clears the limit.
        if (trafficInfos == null || trafficInfos.length == 0) {
            this.this$0.limitSpeed = -1;
            return;
        }
        int length = trafficInfos.length;
        int i = 0;
        // Scans every entry, so the last type 4 or -1 entry wins. Other types leave the limit
        // unchanged.
        while (i < length) {
            TrafficFacilityInfo trafficInfo = trafficInfos[i];
            if (trafficInfo.type == 4) {
                this.this$0.limitSpeed = trafficInfo.limitSpeed;
            } else if (trafficInfo.type == -1) {
                this.this$0.limitSpeed = -1;
            }
            i++;
        }
    }
}
