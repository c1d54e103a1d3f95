package com.autonavi.service.module.drive;

import com.autonavi.common.model.POI;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;

import java.util.ArrayList;

/**
 * The result of a car route request: the start, via and end POIs it was asked for, how it was
 * asked (method, plate), the routes found and which one the user has picked.
 */
public interface ICarRouteResult extends IRouteResultData {

    POI getFromPOI();

    void setFromPOI(POI poi);

    POI getToPOI();

    void setToPOI(POI poi);

    /** The end as shown to the user, when it differs from the end routed to (for instance a parking lot). */
    POI getShowToPOI();

    void setShowToPOI(POI poi);

    ArrayList<POI> getMidPois();

    void setMidPois(ArrayList<POI> midPois);

    boolean hasMidPos();

    /** The route preference the request was made with. */
    String getMethod();

    void setMethod(String method);

    /** The car's plate number the request avoided restrictions for, or null. */
    String getCarPlate();

    void setCarPlate(String plate);

    /** The engine's result the routes were read from, or null. */
    PathResult getCalcRouteResult();

    void setCalcRouteResult(PathResult result);

    NavigationResult getNaviResultData();

    void setNaviResultData(NavigationResult result);

    /** The route at the index, or null when there is none. */
    NavigationPath getNavigationPath(int index);

    /** The route the user has picked, or null when there is none. */
    NavigationPath getFocusNavigationPath();

    int getFocusRouteIndex();

    void setFocusRouteIndex(int index);

    /** The section of the picked route the user looks at. */
    int getFocusStationIndex();

    void setFocusStationIndex(int index);

    /** The guidance data of the route for the navigation engine, kept for a later restart. */
    byte[] getBackUpTbtData();

    void setBackUpTbtData(byte[] data);

    /** Whether the result comes from a scene search (a route to a POI found along a scene). */
    boolean isSceneResult();

    void setSceneResult(boolean sceneResult);

    /** Whether the result is an alternative route offered during navigation. */
    boolean isAlternative();

    void setIsAlternative(boolean alternative);

    /** Whether the route was planned by the offline (on-device) engine. */
    boolean isM_bNative();

    void setM_bNative(boolean isNative);
}
