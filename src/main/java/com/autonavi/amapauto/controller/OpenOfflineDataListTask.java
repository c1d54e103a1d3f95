package com.autonavi.amapauto.controller;

import com.autonavi.auto.offline.cityhome.OfflineDataListFragment;

import unnamed.OfflineInitManager;
import unnamed.StatisticsLogger2;

final class OpenOfflineDataListTask implements Runnable {
    final AutoIntentController controller;

    OpenOfflineDataListTask(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // While OfflineInitManager reports state 1 the offline data list is not opened yet; the
        // check runs again a second later.
        if (OfflineInitManager.getInstance().state == 1) {
            AutoIntentController.postDelayedTask(this.controller);
            return;
        }
        this.controller.exitToMainMap();
        StatisticsLogger2.logEvent("P00005", "B003");
        this.controller.startFragment(OfflineDataListFragment.class);
    }
}
