// Stand-in for the minimap renderer's map state (com.sydedex.minimap.map.gmap.GLMapState, a native camera state): the state of one drawn frame as the renderer reports it; no renderer draws a frame here, so none is ever reported.
package com.sydedex.minimap.map.gmap;

import com.autonavi.common.model.GeoPoint;

/**
 * The map camera of a frame.
 */
public class GLMapState {

    /** The map centre of the frame (level-20 pixels). */
    public GeoPoint getMapGeoCenter() {
        return null;
    }
}
