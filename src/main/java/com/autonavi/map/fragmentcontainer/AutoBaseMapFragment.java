/*
 * Draws a red line from the car to the map center while the user drags the map with one finger,
 * and pins a center marker when the motion ends. Touch events go through onMapTouchEvent, which
 * tracks whether two fingers are down and feeds a GestureDetector. Its onScroll callback sets
 * isMoveingMap. On each rendered frame, onDrawMapFrame reads that flag to redraw the line and to
 * move or hide the default center marker. onMapMotionFinish and onGpsBtnClick clear the flag.
 * onViewCreated must run first, since it creates the line overlay and the detector.
 */
package com.autonavi.map.fragmentcontainer;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.LinerOverlay;
import com.autonavi.minimap.map.SaveOverlay;
import com.sydedex.minimap.map.gmap.GLMapState;

import unnamed.Logger2;

public class AutoBaseMapFragment extends MapInteractiveFragment
        implements GestureDetector.OnGestureListener {
    /**
     * A frame's center must shift by more than this on either axis before a drag frame redraws the
     * line, so a shift of exactly 1 is ignored.
     */
    private static final int MOVE_OFFSET_Y = 1;
    private static final int MOVE_OFFSET_X = 1;
    private static final String TAG = "AutoBaseMapFragment";
    private GestureDetector mDetector;
    MapDefaultCarOverlay mapDefaultCarOverlay;
    /**
     * While true, onDrawMapFrame draws the line to the moving center and shows the default center
     * marker.
     */
    public boolean isMoveingMap = false;
    private LinerOverlay mLinerOverlay;
    /**
     * Center at the last drag-time redraw. It starts at (0,0), so the first dragging frame almost
     * surely counts as moved.
     */
    private GeoPoint oldMapCenter = new GeoPoint(0, 0);
    /**
     * Fix for which the line to the pinned item was last drawn. It is null until then, so the
     * first frame with a pinned item always redraws.
     */
    private Location lastLocation = null;
    private GeoPoint oldMapOverlayCenter = new GeoPoint(0, 0);
    public int defaultMapMoveDistance = 0;
    /**
     * Screen position of the latest ACTION_DOWN.
     */
    public float mapDownX = 0;
    public float mapDownY = 0;

    /**
     * True while a move event carries two or more pointers. It keeps onScroll from treating pinch
     * or two-finger gestures as a drag.
     */
    boolean isDoubleFingerMove = false;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps a single line overlay across view recreation instead of creating
        // another one.
        if (mLinerOverlay == null) {
            mLinerOverlay = getOverlayHolder().getLineTool().create();
            mLinerOverlay.setClickable(false);
            mLinerOverlay.setDrawBackground(false, Color.WHITE);
        }
        defaultMapMoveDistance = getResources().getDimensionPixelSize(R.dimen.auto_dimen_7);
        mapDefaultCarOverlay = getMapContainer().getCarOverlay();
        // The default center marker starts hidden. onDrawMapFrame shows it only once a drag moves
        // the center off the car.
        getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().setVisible(false);
        // The detector calls back into this fragment's OnGestureListener methods. It must exist
        // before onMapTouchEvent receives its first event.
        mDetector = new GestureDetector(getContext(), this);
    }


    @Override
    public boolean onMapMotionFinish() {
        Logger2.log("chz.d", "addLineItem  onMapMotionFinish");
        // Removes the drag-time marker and line before the final center is pinned.
        removeMapCenter();
        GeoPoint mapCenter = getMapContainer().getMapView().getMapCenter();
        // Clearing the flag before pinning means later frames take the pinned-item branch instead
        // of moving the default marker.
        isMoveingMap = false;
        drawLineAndCenter(mapCenter);
        return super.onMapMotionFinish();
    }

    @Override
    public boolean onMapTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so a second finger's pointer down or up events match
        // none of the branches. Only ACTION_MOVE updates the two-finger flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mapDownX = event.getX();
            mapDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() >= 2) {
                isDoubleFingerMove = true;
            } else {
                isDoubleFingerMove = false;
            }
        }else if(event.getAction()==MotionEvent.ACTION_UP){
            isDoubleFingerMove = false;
        }
        // Every event reaches the detector, whose result is ignored. The event is always passed on
        // to the superclass too.
        mDetector.onTouchEvent(event);
        return super.onMapTouchEvent(event);
    }


    @Override
    public boolean onGpsBtnClick() {
        // Returning to the car ends the drag state, so frames stop moving the default marker.
        isMoveingMap = false;
        return super.onGpsBtnClick();
    }


    public void cleanLineAndCenterOverlay() {
        // Each one-finger scroll event runs this, dropping the pinned center item and the save
        // overlay's focus when present.
        BasePointOverlay centerOverlay = getMapContainer().mapManager.getMapCenterOverlay();
        if (centerOverlay != null) {
            if (centerOverlay.getSize() > 0) {
                centerOverlay.clear();
            }
        }
        SaveOverlay overlay = getMapManager().getSaveOverlay();
        if (overlay != null) {
            if (overlay.getFocus() != null) {
                overlay.clearFocus();
            }
        }
    }

    @Override
    public void onDrawMapFrame(GLMapState curState) {
        super.onDrawMapFrame(curState);
        GeoPoint newMapCenter = curState.getMapGeoCenter();
        GeoPoint mapCenter = getMapView().getMapCenter();
        // Example: with an old center of (100,100) and a new one of (102,100), xOffset is 2, which
        // is above 1. A dragging frame then redraws the line and stores (102,100).
        int xOffset = Math.abs(oldMapCenter.x - newMapCenter.x);
        int yOffset = Math.abs(oldMapCenter.y - newMapCenter.y);
        Location location = CC.Ext.getLocator().getLatestLocation();
        BasePointOverlayItem item = getMapContainer().mapManager.getMapCenterOverlay().getItem();
        // A pinned item wins. Its line is redrawn only when the latest fix's longitude or latitude
        // differs from lastLocation, so it follows the car without redrawing every frame.
        if (item != null) {
            if (lastLocation != null && lastLocation.getLongitude() == location.getLongitude()
                    && lastLocation.getLatitude() == location.getLatitude()) {
                ;
            } else {
                drawLineToCar(item.getPoint());
                lastLocation = location;
            }
        } else if (xOffset > MOVE_OFFSET_X || yOffset > MOVE_OFFSET_Y) {
            // Outside a drag, center changes are ignored and oldMapCenter keeps its value.
            if (isMoveingMap) {
                //显示中心点线
                drawLineToCar(curState.getMapGeoCenter());
                oldMapCenter.x = newMapCenter.x;
                oldMapCenter.y = newMapCenter.y;
            }
        }

        if (mapDefaultCarOverlay != null) {
            if (mapDefaultCarOverlay.getGLOverlay() != null) {
                if (mapDefaultCarOverlay.getGLOverlay().getCarPosition() != null) {
                    int carX = mapDefaultCarOverlay.getGLOverlay().getCarPosition().x;
                    int carY = mapDefaultCarOverlay.getGLOverlay().getCarPosition().y;
                    // Marker handling needs a known car position. With no pinned item it depends
                    // on where the center sits; with one, the default marker is hidden.
                    if (getMapContainer().mapManager.getMapCenterOverlay().getItems() == null || getMapContainer().mapManager.getMapCenterOverlay().getItems().size() == 0) {
                        // When the center sits exactly on the car, the default marker is hidden.
                        if (carX == newMapCenter.x && carY == newMapCenter.y) {
                            if (getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().isVisible()) {
                                getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().setVisible(false);
                                Logger2.log(TAG, "getMapContainer().getMapManager().getMapCenterOverlay().getItems().size() = " + getMapContainer().mapManager.getMapCenterOverlay().getItems().size());
                                Logger2.log(TAG, "carX = " + carX + "newMapCneter.x = " + newMapCenter.x);
                                Logger2.log(TAG, "carY = " + carY + "newMapCneter.y = " + newMapCenter.y);
                                Logger2.log(TAG, "mapCenter.x = " + mapCenter.x + "mapCenter.y = " + mapCenter.y);
                                Logger2.log(TAG, "地图中心图标隐藏");
                            }
                        } else {
                            oldMapOverlayCenter.x = newMapCenter.x;
                            oldMapOverlayCenter.y = newMapCenter.y;
                            if (!getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().isVisible() && isMoveingMap) {
                                getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().setVisible(true);
                                Logger2.log(TAG, "carX = " + carX + "newMapCneter.x = " + newMapCenter.x);
                                Logger2.log(TAG, "carY = " + carY + "newMapCneter.y = " + newMapCenter.y);
                                Logger2.log(TAG, "mapCenter.x = " + mapCenter.x + "mapCenter.y = " + mapCenter.y);
                                Logger2.log(TAG, "地图中心图标显示");
                            }
                            // During a drag, the default marker item is moved to this frame's
                            // center so it tracks the map.
                            if (isMoveingMap) {
                                BasePointOverlay carOverlay = getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay();
                                if (carOverlay != null) {
                                    carOverlay.setItem(newMapCenter.x, newMapCenter.y,
                                            carOverlay.getDefaultMarker());
                                }
                            }
                        }
                    } else {
                        if (getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().isVisible()) {
                            getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().setVisible(false);
                            Logger2.log(TAG, "地图中心图标隐藏2");
                        }
                    }
                }
            }
        }
    }


    public void removeMapCenter() {
        // Clears the drag-time marker items and the line, but not the pinned center item.
        getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().clear();
        mLinerOverlay.clear();
    }

    public void drawLineAndCenter(GeoPoint mapCenter) {
        // The pinned item replaces the drag-time marker, which is hidden afterwards.
        getMapContainer().mapManager.getMapCenterOverlay().setItem(mapCenter.x, mapCenter.y,
                getMapContainer().mapManager.getMapCenterOverlay().getDefaultMarker());
        drawLineToCar(mapCenter);
        getMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().setVisible(false);
    }


    /**
     * Synchronized on the fragment. If the car overlay or its position is missing, nothing is
     * drawn and any earlier line stays.
     */
    private synchronized void drawLineToCar(GeoPoint mapCenter) {
        if (mapDefaultCarOverlay != null && mapDefaultCarOverlay.getGLOverlay() != null) {
            if (mapDefaultCarOverlay.getGLOverlay().getCarPosition() != null) {
                GeoPoint point = mapDefaultCarOverlay.getGLOverlay().getCarPosition();
                if (point != null) {
                    drawLine(point, mapCenter);
                }
            }
        }
    }

    /**
     * Each call clears the overlay before adding a segment, so at most one two-point line from car
     * to center is shown.
     */
    private void drawLine(GeoPoint point, GeoPoint mapCenter) {
        if (mLinerOverlay != null) {
            mLinerOverlay.clearLineTip();
            mLinerOverlay.clear();
            int[] x = new int[2];
            int[] y = new int[2];
            x[0] = point.x;
            y[0] = point.y;
            x[1] = mapCenter.x;
            y[1] = mapCenter.y;
            mLinerOverlay.addLine(x, y, 1, Color.RED, 0, 2003);
        }
    }


    /**
     * These return values only change what mDetector.onTouchEvent returns, which onMapTouchEvent
     * ignores. Scrolls are still reported.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only one-finger scrolls count as a drag. Each scroll event clears the pinned center and
        // focus, then sets the flag.
        if (!isDoubleFingerMove) {
            cleanLineAndCenterOverlay();
            isMoveingMap = true;
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
