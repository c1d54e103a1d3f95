package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The road-name boards along a navigated route. A board is placed clear of the points of the
 * overlays registered with addCheckedOverlay (cameras, via points, search and parking results).
 */
public class BaseRouteBoardOverlay extends BasePointOverlay {
    private final List<GLOverlay> checkedOverlays = new ArrayList<GLOverlay>();

    public BaseRouteBoardOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView, defaultMarker);
    }

    public void addCheckedOverlay(GLOverlay overlay) {
        if (overlay != null && !checkedOverlays.contains(overlay)) {
            checkedOverlays.add(overlay);
        }
    }

    public void removeCheckedOverlay(GLOverlay overlay) {
        checkedOverlays.remove(overlay);
    }

    public List<GLOverlay> getCheckedOverlays() {
        return new ArrayList<GLOverlay>(checkedOverlays);
    }
}
