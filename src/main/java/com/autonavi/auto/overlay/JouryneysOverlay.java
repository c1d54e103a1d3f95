/*
 * Plots a list of POIs as a journey on the map. The first point uses the default marker, the last
 * gets its own icon, and each middle point gets an icon chosen by its position.
 */
package com.autonavi.auto.overlay;

import android.content.Context;

import com.autonavi.common.model.POI;
import com.autonavi.minimap.map.AMarker;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.OverlayMarker;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

public class JouryneysOverlay extends BasePointOverlay {
    private GLMapView mapView;

    public JouryneysOverlay(Context context, GLMapView mapView) {
        super(context, mapView, OverlayMarker.createIconMarker(mapView, 10012, 4));
        this.mapView = mapView;
    }

    public void setDatas(List<POI> list) {
        if (list != null && !list.isEmpty()) {
            addItem(new BasePointOverlayItem(list.get(0), getDefaultMarker()));
            // A single-POI list yields only the first marker.
            if (list.size() != 1) {
                AMarker m = OverlayMarker.createIconMarker(this.mapView, 10013, 4);
                addItem(new BasePointOverlayItem(list.get(list.size() - 1), m));
                // Exactly one middle point gets icon 10016. With more, middle index i gets 10032 +
                // i - 1, so 5 POIs give icons 10032, 10033 and 10034 for indices 1 to 3.
                if (list.size() == 3) {
                    addItem(new BasePointOverlayItem(list.get(1), OverlayMarker.createIconMarker(this.mapView, 10016, 4)));
                } else if (list.size() > 3) {
                    for (int i = 1; i < list.size() - 1; i++) {
                        addItem(new BasePointOverlayItem(list.get(i), OverlayMarker.createIconMarker(this.mapView, (i + 10032) - 1, 4)));
                    }
                }
            }
        }
    }
}
