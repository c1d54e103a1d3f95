package com.autonavi.minimap.map.listener;

import android.view.MotionEvent;

import com.autonavi.minimap.gesture.ScaleRotateGestureDetector;
import com.autonavi.minimap.gesture.ZoomOutGestureDetector;
import com.sydedex.minimap.map.gmap.GLMapState;

/**
 * Told by the map view what happens on the map: touches and gestures, taps on blank or non-blank
 * map, style, size and level changes, the end of a motion, a horizontal drag, a city without
 * offline data, each drawn frame, and the tips the map shows.
 */
public interface MapListener {
    void onMapTipInfo(String tip);

    void onMapTipClear();

    void onUserMapTouchEvent(MotionEvent event);

    void onShowPress(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    boolean onTwoFingerTapUp(ZoomOutGestureDetector detector);

    boolean onTwoFingerScaleEnd(ScaleRotateGestureDetector detector);

    void onMapStyleChanged();

    boolean onSingleTapUp(MotionEvent event);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onMapSizeChange();

    void onMapLevelChange(boolean zoomIn);

    void onMotionFinished(int code);

    boolean onBlankClick();

    boolean onNoBlankClick();

    void onHorizontalMove(float distance);

    void onHorizontalMoveEnd();

    void onOfflineMap(String cityName, int cityCode);

    void onDrawMapFrame(GLMapState mapState);
}
