package com.autonavi.simulatenavi.model;

import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.List;

/**
 * What a navigation page was opened with: the route's points, the engine's route type and flags,
 * and the route bytes of an online answer when there is one.
 */
public class AutoNaviBundleData {
    private boolean paramError;
    private boolean simulatedNavi;
    private boolean offlineNavi;
    private int naviType;
    private int naviFlag;
    private int routeId = -1;
    private POI startPoi;
    private ArrayList<POI> throughPoi;
    private POI endPoi;
    private byte[] tbtBytes;

    public boolean isParamError() {
        return paramError;
    }

    public void setParamError(boolean paramError) {
        this.paramError = paramError;
    }

    public boolean isSimulatedNavi() {
        return simulatedNavi;
    }

    public void setSimulatedNavi(boolean simulatedNavi) {
        this.simulatedNavi = simulatedNavi;
    }

    public boolean isOfflineNavi() {
        return offlineNavi;
    }

    public void setOfflineNavi(boolean offlineNavi) {
        this.offlineNavi = offlineNavi;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public int getNaviFlag() {
        return naviFlag;
    }

    public void setNaviFlag(int naviFlag) {
        this.naviFlag = naviFlag;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public POI getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(POI startPoi) {
        this.startPoi = startPoi;
    }

    public List<POI> getThroughPoi() {
        return throughPoi;
    }

    public void setThroughPoi(ArrayList<POI> throughPoi) {
        this.throughPoi = throughPoi;
    }

    public POI getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(POI endPoi) {
        this.endPoi = endPoi;
    }

    public byte[] getTbtBytes() {
        return tbtBytes;
    }

    public void setTbtBytes(byte[] tbtBytes) {
        this.tbtBytes = tbtBytes;
    }
}
