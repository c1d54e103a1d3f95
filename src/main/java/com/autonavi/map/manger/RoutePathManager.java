/*
 * Gathers the route operations the map module needs from a route implementation. It covers
 * launching navigation and route result screens, rebuilding a car route result from a key and two
 * endpoints, reading recent GPS points, formatting lengths and highlighting numbers, and turning
 * walk sections into list items. No shared state or call order is declared; each method stands
 * alone.
 */
package com.autonavi.map.manger;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.data.OnFootNaviSection;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.minimap.fromtodialog.RouteFootListItemData;

import java.util.ArrayList;

import unnamed.SaveRouteEntity;
import unnamed.RecentGpsPoint;

/**
 * <p>
 * <b>File Name：</b> RoutePathManager.java<br>
 * <b>Description:</b>路线管理类接口.<br>
 */
public interface RoutePathManager {
    public void startAutonavi(Activity activity, POI poi);

    public void showSaveRoute(SaveRouteEntity saveRouteEntity);

    /**
     * Pushes a new route result fragment; replaceRouteResultFragment takes the same bundle but
     * swaps the current one instead.
     */
    public void startRouteResultFragment(NodeFragmentBundle args);

    public void replaceRouteResultFragment(NodeFragmentBundle args);

    /**
     * Rebuilds the car route result from the ascii key together with the start and end POIs,
     * rather than issuing a new request.
     */
    public ICarRouteResult getAosCarRouteResponsorData(String asciiKey, POI startPOI, POI endPOI);

    /**
     * Returns an array, so callers get a fixed snapshot of the points selected by the three int
     * filters.
     */
    public RecentGpsPoint[] getRecentGPS(int maxNum, int maxAccuracy, int days);

    public String getTbtVersion();

    /**
     * 解析POI
     * 
     * @param context
     * @param searchName
     * @param pid
     * @return
     */
    public POI parsePOI(Context context, String searchName, String pid);

    /**
     * 进入导航界面
     * 
     * @param activity
     * @param startPOI
     * @param passPOIs
     * @param endPOI
     * @param data
     * @param dge
     * @param issynemu
     * @param pathType
     * @param isNaviGuiding
     */
    public abstract void gotoAutoNaviActivity(Activity activity, POI startPOI, ArrayList<POI> passPOIs, POI endPOI,
            byte data[], int dge, int issynemu, int pathType, boolean isNaviGuiding);

    /**
     * 保存发生驾车去过的POI信息
     * 
     * @param gotoPOI
     */
    public abstract void saveGotoNaviPOI(POI gotoPOI);

    public abstract long getValidBusTime(Context context);

    /**
     * Turns an int distance into display text.
     */
    public abstract String getLengDesc(int distance);

    public abstract SpannableString textNumberHighlight(final String text);

    /**
     * Receives the previous and next sections along with the current one, plus an int endTip
     * passed through to the item.
     */
    public abstract RouteFootListItemData convertSection2ItemDataEx(OnFootNaviSection section,
            OnFootNaviSection lastSection, OnFootNaviSection nextSection, int endTip);

    /**
     * Plain boolean query with no arguments.
     */
    public abstract boolean isStartingNavi();

}
