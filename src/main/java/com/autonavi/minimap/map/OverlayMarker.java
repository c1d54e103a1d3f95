package com.autonavi.minimap.map;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * Makes the markers that point overlays draw their items with.
 */
public class OverlayMarker {

    /** The marker for one of the map's built-in icon textures, anchored as given. */
    public static AMarker createIconMarker(GLMapView mapView, int iconId, int anchor) {
        return new AMarker(iconId, anchor);
    }
}
