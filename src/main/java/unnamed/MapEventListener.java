package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;

/**
 * Told on the UI thread what happens on the main map view: moves, presses and taps (with the map
 * point), level changes, motion, fly-line taps and scale-line updates.
 */
public interface MapEventListener {
    void onMapChanged();

    void onMapMove(int x, int y);

    void onLongPress(GeoPoint point);

    /** Whether the listener consumed the double press. */
    boolean onDoublePress(GeoPoint point);

    void onLabelClick(MapLabelItem item);

    void onBlankClick(GeoPoint point);

    void onMoveStart();

    void onMoveEnd();

    void onLevelChange(boolean adjustLabel);

    void onMotionEvent(int motionEventType, int x, int y);

    void onFlyLineEndClick(boolean isTrafficEvent);

    void refreshScaleLine();

    void setScaleColor(int colorIndex, int selfDraw);
}
