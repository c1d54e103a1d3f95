/*
 * Runnable that plans a drive route from an origin through up to three via points to a
 * destination, each given as raw longitude, latitude and name. run checks the destination and
 * returns to the main map. It builds every POI through AutoIntentController.buildPoi with one
 * shared poiType and applies the decoded route method to PlateLimitManager. If no origin POI was
 * built, it uses the current location. Finally it passes origin, the collected vias and the
 * terminal to startDriveRouteWithWays.
 */
package com.autonavi.amapauto.controller;

import android.text.TextUtils;

import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationPoiHelper;
import unnamed.PlateLimitManager;
import unnamed.RouteMethodCodec;

final class PlanRouteWithViasTask implements Runnable {
    final AutoIntentController controller;
    /**
     * Destination longitude, latitude and name; run needs all three to be set before doing
     * anything.
     */
    final double destLon;
    final double destLat;
    final String destName;
    final double originLon;
    final double originLat;
    final String originName;
    final int poiType;
    /**
     * Packed route method, decoded by RouteMethodCodec before planning starts.
     */
    final int routeMethod;
    final double via1Lon;
    final double via1Lat;
    final String via1Name;
    final double via2Lon;
    final double via2Lat;
    final String via2Name;
    final double via3Lon;
    final double via3Lat;
    final String via3Name;

    PlanRouteWithViasTask(AutoIntentController controller, double destLon, double destLat, String destName,
            double originLon, double originLat, String originName, int poiType, int routeMethod, double via1Lon,
            double via1Lat, String via1Name, double via2Lon, double via2Lat, String via2Name, double via3Lon,
            double via3Lat, String via3Name) {
        this.controller = controller;
        this.destLon = destLon;
        this.destLat = destLat;
        this.destName = destName;
        this.originLon = originLon;
        this.originLat = originLat;
        this.originName = originName;
        this.poiType = poiType;
        this.routeMethod = routeMethod;
        this.via1Lon = via1Lon;
        this.via1Lat = via1Lat;
        this.via1Name = via1Name;
        this.via2Lon = via2Lon;
        this.via2Lat = via2Lat;
        this.via2Name = via2Name;
        this.via3Lon = via3Lon;
        this.via3Lat = via3Lat;
        this.via3Name = via3Name;
    }

    @Override
    public final void run() {
        // A zero longitude or latitude, or an empty name, makes the whole request a no-op: the map
        // does not change and no route is planned.
        if (this.destLon != 0.0d && this.destLat != 0.0d && !TextUtils.isEmpty(this.destName)) {
            POI origin;
            // Leaving for the main map comes before any POI is built or the route is started.
            this.controller.exitToMainMap();
            POI origin2 = AutoIntentController.buildPoi(this.originLon, this.originLat, this.originName, this.poiType);
            POI terminal = AutoIntentController.buildPoi(this.destLon, this.destLat, this.destName, this.poiType);
            PlateLimitManager.apply(RouteMethodCodec.decode(this.routeMethod));
            // Without a given origin the route starts from the current position
            if (origin2 == null) {
                // The activity of the controller's node host is what the current-position lookup
                // runs against.
                origin = LocationPoiHelper.getCurrentPoi(this.controller.nodeHost.getActivity());
            } else {
                origin = origin2;
            }
            // Vias keep the order 1, 2, 3, and any via for which buildPoi returns null is skipped.
            // For example, if only via1 and via3 build, the list holds two POIs, [v1, v3].
            ArrayList<POI> vias = new ArrayList<>(3);
            POI v1 = AutoIntentController.buildPoi(this.via1Lon, this.via1Lat, this.via1Name, this.poiType);
            POI v2 = AutoIntentController.buildPoi(this.via2Lon, this.via2Lat, this.via2Name, this.poiType);
            POI v3 = AutoIntentController.buildPoi(this.via3Lon, this.via3Lat, this.via3Name, this.poiType);
            if (v1 != null) {
                vias.add(v1);
            }
            if (v2 != null) {
                vias.add(v2);
            }
            if (v3 != null) {
                vias.add(v3);
            }
            // The terminal is passed as built; only the origin gets a fallback.
            AutoIntentController.startDriveRouteWithWays(this.controller, origin, vias, terminal);
        }
    }
}
