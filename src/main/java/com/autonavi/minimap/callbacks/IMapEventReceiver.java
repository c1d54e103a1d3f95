package com.autonavi.minimap.callbacks;

import android.view.MotionEvent;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.gesture.ScaleRotateGestureDetector;
import com.autonavi.minimap.gesture.ZoomOutGestureDetector;
import com.autonavi.minimap.map.MapFocusPoints;
import com.sydedex.minimap.map.gmap.GLMapState;

import java.util.List;

/**
 * A receiver of the map's events, pushed on the map manager's receiver stack. The boolean methods
 * return true when the receiver consumed the event; receivers below it then do not get it unless
 * they are marked to get every event (MapCallbackManager.CallbackProperty).
 */
public interface IMapEventReceiver {
    boolean onMapTouchEvent(MotionEvent event);

    boolean onMapShowPress(MotionEvent event, GeoPoint point);

    boolean onMapLongPress(MotionEvent event, GeoPoint point);

    boolean onMapSingleClick(MotionEvent event, GeoPoint point);

    boolean onMapDoubleClick(MotionEvent event, GeoPoint point);

    boolean onTwoFingerTapUp(ZoomOutGestureDetector detector);

    boolean onTwoFingerScaleEnd(ScaleRotateGestureDetector detector);

    void onMapStyleChanged();

    boolean onMapSizeChange();

    boolean onMapLevelChange(boolean zoomIn);

    boolean onMapCompassClick();

    boolean onMapMotionFinish();

    boolean onMapMotionStop();

    boolean onPointOverlayClick(int code, int rank, MapFocusPoints[] points);

    boolean onLineOverlayClick(int index);

    boolean onLabelClick(List<MapLabelItem> items);

    boolean onNonFeatureClick();

    boolean onHorizontalMove(float distance);

    boolean onHorizontalMoveEnd();

    boolean onGpsBtnClick();

    boolean onBlankClick();

    boolean onNoBlankClick();

    void onDrawMapFrame(GLMapState mapState);
}
