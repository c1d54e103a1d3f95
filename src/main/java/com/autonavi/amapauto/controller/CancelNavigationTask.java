/*
 * Runnable that ends an active navigation by returning to the main map and reports a localized
 * result through the controller's adapter service. When no navigation is running, it only reports
 * that.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.amapauto.R;

import unnamed.AppContextHolder2;

final class CancelNavigationTask implements Runnable {
    final AutoIntentController controller;

    CancelNavigationTask(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (AutoIntentController.isNavigating2()) {
            this.controller.exitToMainMap();
            this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_navigation_canceled));
            // Returning here keeps the not-in-trip message from being sent after the canceled
            // message.
            return;
        }
        this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_not_in_navigation_trip));
    }
}
