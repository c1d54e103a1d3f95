package com.autonavi.gbl.base.map;

import com.autonavi.gbl.map.glinterface.MapLabelItem;

/**
 * Told by the main map control what happens on a map: gestures (move, fling, presses), label and
 * blank taps, level, size and animation changes, offline-city hints, the city animation and the
 * fly line. type is the map (engine) the event is for; the boolean presses return whether the
 * observer consumed the event.
 */
public interface IGMapEventObserver {
    void onMapCenterChange(int type, int x, int y);

    void onMove(int type, int x, int y);

    void onFling(int type, float velocityX, float velocityY);

    void onMoveBegin(int type, int x, int y);

    void onMoveEnd(int type, int x, int y);

    void onLongPress(int type, int x, int y);

    boolean onDoublePress(int type, int x, int y);

    boolean onSinglePress(int type, int x, int y);

    void onMapLabelClick(int type, MapLabelItem item);

    void onMapBlankClick(int type, int x, int y);

    boolean onMapMoveStart();

    boolean onMapMoveEnd();

    void onMapSizeChange(int type);

    void onMapAnimationFinished(int type, int result);

    void onMapLevelChange(int type, boolean adjustLabel);

    void onMotionFinished(int type, int motionType);

    void onMotionEvent(int type, int motionEventType, int x, int y);

    void onOfflineMap(int type, String cityName, int size);

    void onRealCityAnimateFinish(int type);

    void onClickFlyLineEnd(boolean isTrafficEvent);
}
