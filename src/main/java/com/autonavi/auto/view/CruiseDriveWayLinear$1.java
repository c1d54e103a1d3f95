package com.autonavi.auto.view;

import unnamed.NaviObserver;

public final class CruiseDriveWayLinear$1 extends NaviObserver {
    final CruiseDriveWayLinear this$0;

    public CruiseDriveWayLinear$1(CruiseDriveWayLinear this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onShowDriveWay(byte[] centerIcon, byte[] leftBackIcon, int curRoadId, int trafficInfoCount) {
        super.onShowDriveWay(centerIcon, leftBackIcon, curRoadId, trafficInfoCount);
        // Showing is gated on cruising with guideActive false.
        if (this.this$0.cruising && !this.this$0.guideActive) {
            CruiseDriveWayLinear.showDriveWay(this.this$0, centerIcon, leftBackIcon);
        }
    }

    @Override
    public final void onHideDriveWay() {
        super.onHideDriveWay();
        // Hiding is not gated and happens whatever the cruise state.
        this.this$0.hideDriveWay();
    }
}
