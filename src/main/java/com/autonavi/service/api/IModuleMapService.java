package com.autonavi.service.api;

import com.autonavi.service.module.event.IAutoMapEvent;
import android.os.Bundle;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.List;

import unnamed.GasOilShortageInfo;
import unnamed.MapView;
import unnamed.RangeOnMapManager;
import unnamed.ServiceRegistry;
import unnamed.ToolBox;

/**
 * The base map module, registered under "module_service_basemap": what other modules and outside
 * apps may do with the main map page (move and operate the map, show a POI, the cruise state, the
 * message cards) and its POI lookups.
 */
public interface IModuleMapService {

    /** Refreshes the reachable range of the electric car drawn on the map, every so often. */
    RangeOnMapManager getRangeOnMapManager();


    /** The map on an outside screen (cluster or second display). */
    interface ExternalScreenManager {
        /** The state (shown, hidden, ...) and the size in pixels and density of the outside screen's map. */
        void setMapStatus(int status, int width, int height, int ppi);
    }

    /** The main map's view, or null while the main map page is not created. */
    MapView getMapView();

    /** The tool box entry shown at the place (e.g. "more_top_right"), or null when there is none. */
    ToolBox getToolBox(String position);

    /** Shows the entry at its place; null clears the place. */
    void setToolBox(String position, ToolBox toolBox);

    /** Whether the main map page is the page on top. */
    boolean isMainMapShowing();

    /** Whether the car is cruising (moving on the map without a route). */
    boolean isCruising();

    /** Whether the map page is in the foreground (the app shown and the map on top). */
    boolean isMapForeground();

    /** Whether the main map's "more" panel is open. */
    boolean isMoreViewShown();

    /** Keeps the map's state (center, level, mode) to bring it back with restoreMapState. */
    void resetMapState();

    void restoreMapState();

    /** Hands an event of another module (its kind and data in the bundle) to the main map. */
    void dispatchEvent(Bundle bundle);

    /** Whether the main map page can be shown in the host of registry (it is created and not finishing). */
    boolean checkAvailable(ServiceRegistry registry);

    /** Whether the host of registry has the map settings page. */
    boolean hasSettingsPage(ServiceRegistry registry);

    void openSettingsPage(ServiceRegistry registry, com.autonavi.framework.NodeFragmentBundle bundle);

    /** Centers the map on the point; poiType says how the point is marked. */
    void moveMapToPoint(double longitude, double latitude, int poiType);

    /** Moves the map to the coordinate of the given kind (i) at latitude and longitude. */
    void moveMapToCoordinate(int poiType, float latitude, float longitude);

    /** Searches the keyword and shows the results on the map. */
    void viewPoiByKeyword(String keyword);

    /** Shows the named POI at the point on the map. */
    void viewPoi(String name, double longitude, double latitude, int poiType);

    /** Brings the map back to the car's position; type says which view of the car. */
    void goCar(int type);

    /** One operation on the map (zoom, view mode, traffic, ...) with its value. */
    void mapOperate(int operation, int value);

    /** Shows, hides or answers a message card as the bundle says. */
    void controlMessageCard(Bundle bundle);

    /** Opens or closes the traffic report view. */
    void trafficReportViewOperate(int operatedId, int operated);

    /** The car's head lamps were switched on (true) or off. */
    void notifyHeadLampChanged(boolean isOn);

    /** Switches the map to its night (true) or day style. */
    void setMapNightMode(boolean nightMode);

    /** Whether the camera warnings keep running while the app is in the background. */
    void setBackgroundDog(boolean enabled);

    /** The car is low on fuel: the map offers the nearby gas stations. */
    void setGasOilShortageInfo(GasOilShortageInfo info);

    /** Shows a message card (a reminder) on the main map. */
    void showMessage(unnamed.MessageModel message);

    ExternalScreenManager getExternalScreenManager();

    /** Looks up the POI with the id in the city (adCode); the callback gets the POIs found. */
    com.autonavi.common.model.Callback.RequestHandle requestPoiById(String id, int adCode, Callback<List<POI>> callback);

    /** Looks up the POIs with the name near the point; the callback gets the POIs found. */
    com.autonavi.common.model.Callback.RequestHandle requestPoiByName(String name, GeoPoint point, Callback<List<POI>> callback);

    /** Same as requestPoiById. */
    com.autonavi.common.model.Callback.RequestHandle searchPoiById(String id, int adCode, Callback<List<POI>> callback);

    /** Same as requestPoiByName. */
    com.autonavi.common.model.Callback.RequestHandle searchPoiByName(String name, GeoPoint point, Callback<List<POI>> callback);

    /**
     * The dispatcher of the map event interface: a call on it reaches every registered
     * implementation of the interface.
     */
    <T extends IAutoMapEvent> T getEvent(Class<T> eventClass);

    /** Same as getEvent. */
    <T extends IAutoMapEvent> T getEventListener(Class<T> eventClass);

    /** Same as getEvent. */
    <T extends IAutoMapEvent> T getListener(Class<T> eventClass);

    /** Same as getEvent. */
    <T extends IAutoMapEvent> T getAutoMapEvent(Class<T> eventClass);

    /** Registers the map event implementations; each is called through the dispatchers of the interfaces it implements. */
    void registerEvents(IAutoMapEvent... events);

    void unregisterEvents(IAutoMapEvent... events);

    /** Same as registerEvents. */
    void registerMapEvents(IAutoMapEvent... events);

    /** Same as unregisterEvents. */
    void unregisterMapEvents(IAutoMapEvent... events);

    /** Same as registerEvents. */
    void addAutoMapEvents(IAutoMapEvent... events);
}
