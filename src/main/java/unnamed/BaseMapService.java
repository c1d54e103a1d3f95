package unnamed;

import android.net.Uri;

/**
 * The base map module as the map activity's starter, registered as "automodule_service_basemap"
 * (and looked up under "module_service_basemap" too): it starts the map activity and tells the
 * state of the main map.
 */
public interface BaseMapService {

    /**
     * Brings the map activity up, handing it the URI of the start intent (null for none).
     */
    void startMapActivity(Uri uri);

    /** The style scene the main map is drawn with (normal, guidance...). */
    int getMapStyleScene();

    /** Whether the traffic layer of the main map is on. */
    boolean isTrafficOn();

    /** Whether the main map is created and can take commands. */
    boolean isMapViewReady();

    /** The main map view, or null while no map page has created it. */
    MapView getMapView();

    /** The main map has drawn its first frame. */
    void notifyFirstFrameDrawn();

    /** Whether the base map shows its own layers; a page that hides them sets it back when it leaves. */
    boolean isOverlayShown();

    void setOverlayShown(boolean shown);
}
