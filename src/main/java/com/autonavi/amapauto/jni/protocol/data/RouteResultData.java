package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * A route plan result: its start, via points, end and the planned routes.
 */
public class RouteResultData extends ALResponeData {

    public PoiData startPoi;
    public PoiData endPoi;
    public ArrayList<PoiData> midPois;
    public ArrayList<RouteInfoData> routeList;
    public int routePreference;

    public PoiData getStartPoi() {
        return startPoi;
    }

    public PoiData getEndPoi() {
        return endPoi;
    }

    public ArrayList<PoiData> getMidPois() {
        return midPois;
    }

    public ArrayList<RouteInfoData> getRouteList() {
        return routeList;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    @Override
    public String toString() {
        return "RouteResultData{" + "startPoi=" + startPoi + ", "
                + "endPoi=" + endPoi + ", "
                + "midPois=" + midPois + ", "
                + "routeList=" + routeList + ", "
                + "routePreference=" + routePreference + "}";
    }
}
