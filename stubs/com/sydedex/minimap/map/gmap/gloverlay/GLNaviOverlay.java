// Stand-in for the minimap renderer's car overlay (com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay, a native layer): keeps the car marker's position, angle and textures; nothing is drawn.
package com.sydedex.minimap.map.gmap.gloverlay;

import com.autonavi.common.model.GeoPoint;
import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The layer of the car marker: its position (level-20 pixels), its angle and the marker textures
 * for each state.
 */
public class GLNaviOverlay extends GLOverlay {
    private GeoPoint mCarPosition;
    private int mCarAngle;
    private int[] mTextures = new int[5];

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

    /** The marker textures: car, shine, 3D car, car with no signal, compass (-1 none). */
    public synchronized void SetNaviTexture(int car, int shine, int car3D, int carNoSignal, int compass) {
        mTextures = new int[]{car, shine, car3D, carNoSignal, compass};
    }

    public synchronized int[] getNaviTextures() {
        return mTextures.clone();
    }
}
