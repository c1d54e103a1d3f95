package com.autonavi.map.route;

import com.autonavi.common.model.POI;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;

import java.util.ArrayList;

/**
 * A car route result as the route pages keep it: the request's POIs and settings, the routes the
 * engine found and the user's pick among them.
 */
public class RouteCarResultData implements ICarRouteResult {
    private POI fromPOI;
    private POI toPOI;
    private POI showToPOI;
    private ArrayList<POI> midPois;
    private String method;
    private String carPlate;
    private PathResult calcRouteResult;
    private NavigationResult naviResultData;
    private int focusRouteIndex;
    private int focusStationIndex;
    private byte[] backUpTbtData;
    private boolean sceneResult;
    private boolean alternative;
    private boolean isNative;

    @Override
    public boolean hasData() {
        return naviResultData != null && naviResultData.mPaths != null && naviResultData.mPaths.length > 0;
    }

    @Override
    public POI getFromPOI() {
        return fromPOI;
    }

    @Override
    public void setFromPOI(POI poi) {
        this.fromPOI = poi;
    }

    @Override
    public POI getToPOI() {
        return toPOI;
    }

    @Override
    public void setToPOI(POI poi) {
        this.toPOI = poi;
    }

    /** The end as shown, which is the end routed to unless one was set. */
    @Override
    public POI getShowToPOI() {
        return showToPOI != null ? showToPOI : toPOI;
    }

    @Override
    public void setShowToPOI(POI poi) {
        this.showToPOI = poi;
    }

    @Override
    public ArrayList<POI> getMidPois() {
        return midPois;
    }

    @Override
    public void setMidPois(ArrayList<POI> midPois) {
        this.midPois = midPois;
    }

    @Override
    public boolean hasMidPos() {
        return midPois != null && !midPois.isEmpty();
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String getCarPlate() {
        return carPlate;
    }

    @Override
    public void setCarPlate(String plate) {
        this.carPlate = plate;
    }

    @Override
    public PathResult getCalcRouteResult() {
        return calcRouteResult;
    }

    @Override
    public void setCalcRouteResult(PathResult result) {
        this.calcRouteResult = result;
    }

    @Override
    public NavigationResult getNaviResultData() {
        return naviResultData;
    }

    @Override
    public void setNaviResultData(NavigationResult result) {
        this.naviResultData = result;
        if (result != null && result.mPaths != null) {
            for (NavigationPath path : result.mPaths) {
                if (path != null) {
                    path.mTotalPathSize = result.mPaths.length;
                }
            }
        }
        if (focusRouteIndex >= pathCount()) {
            focusRouteIndex = 0;
        }
    }

    @Override
    public NavigationPath getNavigationPath(int index) {
        if (index < 0 || index >= pathCount()) {
            return null;
        }
        return naviResultData.mPaths[index];
    }

    @Override
    public NavigationPath getFocusNavigationPath() {
        return getNavigationPath(focusRouteIndex);
    }

    @Override
    public int getFocusRouteIndex() {
        return focusRouteIndex;
    }

    /** An index outside the routes found is ignored. */
    @Override
    public void setFocusRouteIndex(int index) {
        if (index >= 0 && index < pathCount()) {
            if (index != focusRouteIndex) {
                focusStationIndex = 0;
            }
            this.focusRouteIndex = index;
        }
    }

    @Override
    public int getFocusStationIndex() {
        return focusStationIndex;
    }

    @Override
    public void setFocusStationIndex(int index) {
        this.focusStationIndex = index;
    }

    @Override
    public byte[] getBackUpTbtData() {
        return backUpTbtData;
    }

    @Override
    public void setBackUpTbtData(byte[] data) {
        this.backUpTbtData = data;
    }

    @Override
    public boolean isSceneResult() {
        return sceneResult;
    }

    @Override
    public void setSceneResult(boolean sceneResult) {
        this.sceneResult = sceneResult;
    }

    @Override
    public boolean isAlternative() {
        return alternative;
    }

    @Override
    public void setIsAlternative(boolean alternative) {
        this.alternative = alternative;
    }

    @Override
    public boolean isM_bNative() {
        return isNative;
    }

    @Override
    public void setM_bNative(boolean isNative) {
        this.isNative = isNative;
    }

    private int pathCount() {
        return naviResultData != null && naviResultData.mPaths != null ? naviResultData.mPaths.length : 0;
    }
}
