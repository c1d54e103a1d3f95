/*
 * Runnable that shows a POI from a voice Poi bean on the main map. It turns the bean's name and
 * string coordinates into a POI, then shows the main map fragment through the fragment stack with
 * show-POI and dismiss-all actions.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.iflytek.bean.Poi;

import unnamed.PoiFactory;

final class ShowVoicePoiTask implements Runnable {
    final AutoIntentController controller;
    final Poi poi;

    ShowVoicePoiTask(AutoIntentController controller, Poi poi) {
        this.controller = controller;
        this.poi = poi;
    }

    @Override
    public final void run() {
        // Longitude and latitude arrive as strings. Double.parseDouble throws
        // NumberFormatException on a malformed value and NullPointerException on null, and the map
        // is then left unchanged.
        POI poi = PoiFactory.createPoi(this.poi.getName(), new GeoPoint(Double.parseDouble(this.poi.getLongitude()), Double.parseDouble(this.poi.getLatitude())));
        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
        bundle.putString("key_action", "action_show_poi");
        bundle.putString("action_show_select_poi_vr", "action_show_select_poi_vr");
        bundle.putString("key_special_action", "special_action_dismiss_all");
        bundle.putObject("poi", poi);
        this.controller.getFragmentStack().showFragment(bundle, 0);
    }
}
