/*
 * Draws filled polygon shapes through a native overlay that the map engine creates with the
 * polygon type. Each polygon's vertices are split into x and y arrays and passed to native code
 * along with a line color and the overlay's mItemPriority.
 */
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;

/**
 * @Description: 多边形的Overlay
 */
public class GLPolygonOverlay extends GLOverlay {
    public GLPolygonOverlay(int id,GLMapView mapView,int level) {
        super(id,mapView,level);
        // With a null mapView, mNativeInstance is not assigned here.
        if(mapView!= null) {
            mNativeInstance = mapView.getGLMapEngine().createOverlay(id, EAMapOverlayTpye.AMAPOVERLAY_POLYGON.ordinal());
        }
    }

    public void addItem(GLGeoPoint[] vecPoly,int clrLine) {
        // Polygons with fewer than three vertices are silently ignored. Every element must be
        // non-null, or the copy loop throws.
        if(vecPoly == null || vecPoly.length < 3) {
            return ;
        }
        if(vecPoly.length > 0) {
            int []iPointx = new int[vecPoly.length];
            int []iPointy = new int[vecPoly.length];
            for(int j = 0;j < vecPoly.length;j++) {
                iPointx[j] = vecPoly[j].x;
                iPointy[j] = vecPoly[j].y;
            }
            nativeAddPolyGonItem(mNativeInstance,iPointx,iPointy,clrLine,mItemPriority);
            }
    }

    private static native void nativeAddPolyGonItem(long mInstance, int []iPointx,int []iPointy, int clrPloyLine, int ipriority);

}
