package com.autonavi.service.module.drive.nightmode;

import com.autonavi.common.model.POI;
import com.autonavi.gbl.guide.model.DriveEventTip;
import com.autonavi.gbl.guide.model.NaviStatisticsInfo;
import com.autonavi.service.module.drive.IRouteResultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.SavePointEntity;

/**
 * What a navigation was and how it ended: start, end and via points, the route method, when it
 * started, whether the end was reached, its statistics and event tips, and the floor of the end.
 * It also gives the points as JSON, for continuing the navigation after a restart.
 */
public class AutoNaviDataResult implements IRouteResultData, Serializable {
    private POI fromPOI;
    private POI toPOI;
    private ArrayList<POI> midPois;
    private String method;
    private long startNaviTime;
    private int isNaviEndFinish;
    private NaviStatisticsInfo naviStaticInfo;
    private List<DriveEventTip> eventTips;
    private String endFloorNum;

    @Override
    public boolean hasData() {
        return fromPOI != null && toPOI != null;
    }

    public POI getFromPOI() {
        return fromPOI;
    }

    public void setFromPOI(POI poi) {
        fromPOI = poi;
    }

    public POI getToPOI() {
        return toPOI;
    }

    public void setToPOI(POI poi) {
        toPOI = poi;
    }

    public ArrayList<POI> getMidPois() {
        return midPois;
    }

    public void setMidPois(ArrayList<POI> pois) {
        midPois = pois;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /** Notes now as the navigation's start. */
    public void setStartNaviTime() {
        startNaviTime = System.currentTimeMillis();
    }

    public long getStartNaviTime() {
        return startNaviTime;
    }

    /** 1 when the navigation reached its end. */
    public void setIsNaviEndFinish(int finish) {
        isNaviEndFinish = finish;
    }

    public int getIsNaviEndFinish() {
        return isNaviEndFinish;
    }

    public void setNaviStaticInfo(NaviStatisticsInfo info) {
        naviStaticInfo = info;
    }

    public NaviStatisticsInfo getNaviStaticInfo() {
        return naviStaticInfo;
    }

    public void setEventTips(List<DriveEventTip> tips) {
        eventTips = tips;
    }

    public List<DriveEventTip> getEventTips() {
        return eventTips;
    }

    public void setEndFloorNum(String floor) {
        endFloorNum = floor;
    }

    public String getEndFloorNum() {
        return endFloorNum;
    }

    /** The end point as JSON, or "" when there is none. */
    public String getDestinationJsonString() {
        String json = SavePointEntity.poiToJson(toPOI);
        return json != null ? json : "";
    }

    /** The via points as a JSON array, "" when there are none. */
    public String getThroughJsonString() {
        if (midPois == null || midPois.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (POI poi : midPois) {
            String json = SavePointEntity.poiToJson(poi);
            if (json == null) {
                continue;
            }
            try {
                array.put(new JSONObject(json));
            } catch (JSONException e) {
                array.put(json);
            }
        }
        return array.toString();
    }

    /** When the state was saved ("time", ms) and since when the navigation ran, with the given offset in ms. */
    public String getSavingTimeJsonString(long offset) {
        JSONObject json = new JSONObject();
        try {
            json.put("time", System.currentTimeMillis() + offset);
            json.put("start_time", startNaviTime);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
