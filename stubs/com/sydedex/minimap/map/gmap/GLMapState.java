// Stand-in for the minimap renderer's map state (com.sydedex.minimap.map.gmap.GLMapState, a native camera state): the state of one drawn frame as the map view reports it.
package com.sydedex.minimap.map.gmap;

import com.autonavi.common.model.GeoPoint;

/**
 * The map camera of a frame: its centre (level-20 pixels), level and angles.
 */
public class GLMapState {
    private final GeoPoint mCenter;
    private final float mLevel;
    private final float mAngle;
    private final float mCameraDegree;

    public GLMapState(GeoPoint center, float level, float angle, float cameraDegree) {
        this.mCenter = center;
        this.mLevel = level;
        this.mAngle = angle;
        this.mCameraDegree = cameraDegree;
    }

    /** The map centre of the frame. */
    public GeoPoint getMapGeoCenter() {
        return mCenter;
    }

    public float getMapZoomer() {
        return mLevel;
    }

    public float getMapAngle() {
        return mAngle;
    }

    public float getCameraDegree() {
        return mCameraDegree;
    }
}
