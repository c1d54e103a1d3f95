package com.autonavi.map.core;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The camera of a map page's map view: center, zoom level, rotation and tilt. While the state is
 * locked, rotation and tilt stay fixed (the map's default); a page that lets the user turn the map
 * unlocks it while it is shown.
 */
public final class MapStateController {
    private final GLMapView mapView;

    public MapStateController(GLMapView mapView) {
        this.mapView = mapView;
    }

    public GLMapView getMapView() {
        return mapView;
    }

    /** The map center as a 20-level pixel point. */
    public GLGeoPoint getMapCenter() {
        GeoPoint center = mapView.getMapCenter();
        return new GLGeoPoint(center.x, center.y);
    }

    public void setMapCenter(int x, int y) {
        mapView.setMapCenter(x, y);
    }

    public float getZoomLevel() {
        return mapView.getZoomLevel();
    }

    /** The zoom level as the whole level of the map's scale (3 to 20). */
    public int getMapLevel() {
        return mapView.getZoomLevel();
    }

    public void setZoomLevel(float level) {
        mapView.setZoomLevel(level);
    }

    /** Zooms the map to the level at once. */
    public void applyZoomLevel(float level) {
        mapView.setZoomLevel(level);
    }

    /** The map's rotation in degrees. */
    public int getRotationAngle() {
        return mapView.getMapAngle();
    }

    /** The camera's tilt in degrees. */
    public int getTiltAngle() {
        return mapView.getCameraDegree();
    }

    /** Locks (north up, no tilt change) or unlocks the map's rotation and tilt. */
    public void setStateLocked(boolean locked) {
        if (locked) {
            mapView.lockMapAngle();
            mapView.lockMapCameraDegree();
        } else {
            mapView.unlockMapAngle();
            mapView.unloclMapCameraDegree();
        }
    }
}
