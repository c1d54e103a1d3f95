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

    private GeoPoint[] mArrowPoints;
    private int[] mArrowStyle = new int[3];
    private int[] mArrowTextures = new int[2];
    private int[] mEndLineTexture = new int[3];
    private GeoPoint[] mEndPoints;
    private int mEndPointMarker = -1;
    private GLPointOverlay mGuideBoardOverlay;

    /** The turn arrow along the points (null removes it; the colours and width stay). */
    public synchronized void setNaviArrow(GeoPoint[] points, int mainColor, int sideColor, int width) {
        mArrowPoints = points == null ? null : points.clone();
        mArrowStyle = new int[]{mainColor, sideColor, width};
    }

    public synchronized void setNaviArrowTexture(int mainTexture, int sideTexture) {
        mArrowTextures = new int[]{mainTexture, sideTexture};
    }

    /** The dashed line from the route's end to the destination: texture, colour, width. */
    public synchronized void setEndLineTexture(int texture, int color, int width) {
        mEndLineTexture = new int[]{texture, color, width};
    }

    public synchronized void SetNaviEndPoints(GeoPoint[] points, int marker) {
        mEndPoints = points == null ? null : points.clone();
        mEndPointMarker = marker;
    }

    /** The overlay of the road-name boards drawn with the car. */
    public synchronized void setGuideBoardOverlay(GLPointOverlay overlay) {
        mGuideBoardOverlay = overlay;
    }

    public synchronized GLPointOverlay getGuideBoardOverlay() {
        return mGuideBoardOverlay;
    }
}
