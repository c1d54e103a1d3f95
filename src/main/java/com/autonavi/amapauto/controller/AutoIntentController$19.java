package com.autonavi.amapauto.controller;

import com.autonavi.auto.offline.cityhome.OfflineDataListFragment;

import unnamed.InitStateManager;
import unnamed.StatisticsLogger2;

final class AutoIntentController$19 implements Runnable {
    final AutoIntentController controller;

    AutoIntentController$19(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // While InitStateManager reports state 1, pending callbacks are cleared and the offline
        // data list is not opened.
        if (InitStateManager.getInstance().state == 1) {
            AutoIntentController.clearPendingCallbacks(this.controller);
            return;
        }
        this.controller.resetCurrentFragment();
        StatisticsLogger2.logEvent("P00005", "B003");
        this.controller.startFragment(OfflineDataListFragment.class);
    }
}
