/*
 * Runnable that opens MainMapFragment through the controller to show a given GeoPoint. The point
 * goes into the bundle as an object, together with the show-geopoint action and a request to
 * dismiss everything shown over the map.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.main.MainMapFragment;

final class ShowGeoPointTask implements Runnable {
    final AutoIntentController controller;
    final GeoPoint point;

    ShowGeoPointTask(AutoIntentController controller, GeoPoint point) {
        this.controller = controller;
        this.point = point;
    }

    @Override
    public final void run() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("geoPoint", this.point);
        bundle.putString("key_action", "action_show_geopoint");
        bundle.putString("key_special_action", "special_action_dismiss_all");
        this.controller.startFragment(MainMapFragment.class, bundle);
    }
}
