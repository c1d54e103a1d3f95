/*
 * Callback that speaks back the address of a POI result through the controller's adapter service,
 * unless the controller's cancelled flag is set.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.POI;

class ReportAddressCallback implements Callback<POI> {
    final AutoIntentController controller;

    ReportAddressCallback(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public void callback(POI poi) {
        if (!this.controller.cancelled) {
            // A null POI or an empty address sends no message at all.
            if (poi != null && !poi.getAddr().isEmpty()) {
                this.controller.adapterService.notifyMessageResult(poi.getAddr());
            }
        }
    }

    @Override
    public void error(Throwable throwable, boolean isNetError) {
        if (!this.controller.cancelled) {
        }
    }
}
