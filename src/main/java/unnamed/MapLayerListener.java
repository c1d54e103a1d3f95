package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;

/**
 * Events of the main map's layer (taps, long presses, label taps, moves, zooms) as the map page on
 * top receives them; the main-map manager holds one listener at a time
 * (AutoMainMapBLManager.setMapLayerListener).
 */
public interface MapLayerListener {

    /** A map event of the engine: its kind and two arguments. */
    void onMapEvent(int what, int arg1, int arg2);

    /** A touch on the map ended. */
    void onMapTouchEnd();

    void onMapLongPress(GeoPoint geoPoint);

    /** A label (POI name, icon) on the map was tapped. */
    void onLabelClick(MapLabelItem mapLabelItem);

    void onMapClick(GeoPoint geoPoint);

    /** A map action of the engine (its type and id). */
    void onMapAction(int eventType, int eventId);

    /** The map stopped moving; isMapPlayResumeMoveMode is true when the move came from resuming play. */
    void onMapMoveEnd(boolean isMapPlayResumeMoveMode);

    /** A zoom gesture ended. */
    void onScaleFinished();
}
