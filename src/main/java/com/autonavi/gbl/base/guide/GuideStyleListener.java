package com.autonavi.gbl.base.guide;

import com.autonavi.gbl.base.guide.cruise.CrossVectorMaker;
import com.autonavi.gbl.base.guide.cruise.CruiseCameraOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseNoNaviCongestionEventOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseRoadFacilityOverlayItem;
import com.autonavi.gbl.base.route.Route3dArrowStyle;
import com.autonavi.gbl.base.route.RouteArrowStyle;
import com.autonavi.gbl.guide.model.TrafficEventInfo;
import com.autonavi.gbl.map.glinterface.GLCrossVectorAttr;
import com.autonavi.gbl.map.overlay.GLLineOverlayItem;
import com.autonavi.gbl.map.overlay.GLRouteOverlayItemProperty;

/**
 * What the guide and cruise layers ask the app for when they draw: the look of the route, the car
 * and the junction views, and the markers of boards, tips, cameras, facilities and congestion.
 * Marker methods return the marker id the layer draws with.
 */
public interface GuideStyleListener {
    void setNightMode(boolean isNight);

    GLRouteOverlayItemProperty[] getRouteProperty(int routePropertyType);

    int getRouteMakerId(int makerType);

    CarMarkStyle getCarMakerId(int carMode, boolean hasGpsPosition);

    RouteArrowStyle getRouteArrowStyle();

    Route3dArrowStyle getRoute3dArrowStyle();

    CrossVectorMaker getCrossVectorMaker(int isRealCar);

    GLCrossVectorAttr getCrossVectorAttr(int crossVectorType);

    int getCruiseLinePointMakerId();

    int createRouteBoardMarker(long itemId, GuideBoardOverlayItem item);

    int createRouteTipsMarker(long itemId, GuideRouteTipsOverlayItem item);

    boolean removeRouteBoardMarkerId(long itemId, int markerId);

    int createCruiseCameraMarker(long itemId, CruiseCameraOverlayItem item);

    int createCruiseRoadFactilityMarker(long itemId, CruiseRoadFacilityOverlayItem item);

    void createCruiseNoNaviCongestionRoadMarker(int markerId, GLLineOverlayItem line);

    void createCruiseNoNaviCongestionEventMarker(long itemId, CruiseNoNaviCongestionEventOverlayItem item);

    int createMixForkMarker(long itemId, int serial, int boardStyle);

    /** A marker for a traffic event on the route; listeners that draw none keep marker id 0. */
    default int createTrafficEventInfoMarker(long layerId, TrafficEventInfo eventInfo, boolean isAll) {
        return 0;
    }
}
