package com.autonavi.service.api;

import android.os.Bundle;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.List;

import unnamed.GasOilShortageInfo;

/**
 * The base map module, registered under "module_service_basemap": what other modules and outside
 * apps may do with the main map page (move and operate the map, show a POI, the cruise state, the
 * message cards) and its POI lookups.
 */
public interface IModuleMapService {

    /** The map on an outside screen (cluster or second display). */
    interface ExternalScreenManager {
        /** The state (shown, hidden, ...) and the size in pixels and density of the outside screen's map. */
        void setMapStatus(int status, int width, int height, int ppi);
    }

    /** Whether the main map page is the page on top. */
    boolean isMainMapShowing();

    /** Whether the car is cruising (moving on the map without a route). */
    boolean isCruising();

    /** Centers the map on the point; poiType says how the point is marked. */
    void moveMapToPoint(double longitude, double latitude, int poiType);

    /** Moves the map to the coordinate of the given kind (i) at latitude and longitude. */
    void moveMapToCoordinate(int i, float latitude, float longitude);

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

    ExternalScreenManager getExternalScreenManager();

    /** Looks up the POI with the id in the city (adCode); the callback gets the POIs found. */
    com.autonavi.common.model.Callback.RequestHandle requestPoiById(String id, int adCode, Callback<List<POI>> callback);

    /** Looks up the POIs with the name near the point; the callback gets the POIs found. */
    com.autonavi.common.model.Callback.RequestHandle requestPoiByName(String name, GeoPoint point, Callback<List<POI>> callback);

    /** Same as requestPoiById. */
    com.autonavi.common.model.Callback.RequestHandle searchPoiById(String id, int adCode, Callback<List<POI>> callback);

    /** Same as requestPoiByName. */
    com.autonavi.common.model.Callback.RequestHandle searchPoiByName(String name, GeoPoint point, Callback<List<POI>> callback);
}
