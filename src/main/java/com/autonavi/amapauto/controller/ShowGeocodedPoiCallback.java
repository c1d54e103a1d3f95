/*
 * Callback that takes a geocoded POI and hands it to AutoIntentController.postShowPoi for display;
 * on error it shows an error toast built from a string resource.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.POI;

import unnamed.AppContextHolder2;
import unnamed.ToastUtil;

class ShowGeocodedPoiCallback implements Callback<POI> {
    final AutoIntentController controller;

    ShowGeocodedPoiCallback(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public void callback(POI data) {
        // data is passed on just as received, null included.
        AutoIntentController.postShowPoi(this.controller, data);
    }

    @Override
    public void error(Throwable e, boolean isCallbackError) {
        ToastUtil.showError(AppContextHolder2.context.getString(2131495699));
    }
}
