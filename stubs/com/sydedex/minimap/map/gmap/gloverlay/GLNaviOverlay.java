// Stand-in for the minimap renderer's car overlay (com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay, a native layer): keeps the car marker's position and angle; nothing is drawn.
package com.sydedex.minimap.map.gmap.gloverlay;

import com.autonavi.common.model.GeoPoint;
import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The layer of the car marker: its position (level-20 pixels) and its angle.
 */
public class GLNaviOverlay extends GLOverlay {
    private GeoPoint mCarPosition;
    private int mCarAngle;

    public GLNaviOverlay(GLMapView mapView, int code) {
        super(mapView, code);
    }

    /** Where the car marker stands, or null before a position was set. */
    public synchronized GeoPoint getCarPosition() {
        return mCarPosition;
    }

    public synchronized int getCarAngle() {
        return mCarAngle;
    }

    public synchronized void setCarPosition(int x, int y, int angle) {
        mCarPosition = new GeoPoint(x, y);
        mCarAngle = angle;
    }

    /** The marker textures: car, shine, 3D car, car with no signal, compass (-1 none); nothing draws them. */
    public void SetNaviTexture(int car, int shine, int car3D, int carNoSignal, int compass) {
    }

    /** The turn arrow along the points (null removes it); nothing draws it. */
    public void setNaviArrow(GeoPoint[] points, int mainColor, int sideColor, int width) {
    }

    public void setNaviArrowTexture(int mainTexture, int sideTexture) {
    }

    /** The dashed line from the route's end to the destination: texture, colour, width. */
    public void setEndLineTexture(int texture, int color, int width) {
    }

    public void SetNaviEndPoints(GeoPoint[] points, int marker) {
    }

    /** The overlay of the road-name boards drawn with the car. */
    public void setGuideBoardOverlay(GLPointOverlay overlay) {
    }
}
