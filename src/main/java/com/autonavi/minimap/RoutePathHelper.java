package com.autonavi.minimap;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.RoutePathManager;
import com.autonavi.minimap.data.OnFootNaviSection;
import com.autonavi.minimap.fromtodialog.RouteFootListItemData;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.service.module.drive.ICarRouteResult;

import java.util.ArrayList;

import unnamed.AutoActivity;
import unnamed.DistanceCalculator;
import unnamed.DriveService;
import unnamed.FragmentContainerManager;
import unnamed.RecentGpsPoint;
import unnamed.SaveRouteEntity;

/**
 * The map module's route pages as MapInterfaceFactory hands them out: driving to a POI goes to the
 * drive service, a route result opens (or replaces the page on top with) the route result page.
 * The bus, walking and saved-route parts of the interface have no page in this app.
 */
final class RoutePathHelper implements RoutePathManager {

    /** Plans the route from the car to the POI; the route page follows. */
    @Override
    public void startAutonavi(Activity activity, POI poi) {
        if (activity instanceof AutoActivity) {
            DriveService drive = (DriveService) ((AutoActivity) activity).getService("module_service_drive");
            if (drive != null) {
                drive.startDriveTo((AutoActivity) activity, poi, null, true, true);
            }
        }
    }

    @Override
    public void showSaveRoute(SaveRouteEntity saveRouteEntity) {
    }

    @Override
    public void startRouteResultFragment(NodeFragmentBundle args) {
        FragmentContainerManager.getInstance().startFragment(args);
    }

    /** Opens the route result page of args in place of the page on top. */
    @Override
    public void replaceRouteResultFragment(NodeFragmentBundle args) {
        FragmentContainerManager pages = FragmentContainerManager.getInstance();
        NodeFragment replaced = pages.getCurrentFragment();
        NodeFragment opened = pages.startFragment(args);
        if (opened != null && replaced != null && replaced != opened && pages.removeFragment(replaced)) {
            pages.container.refresh();
        }
    }

    @Override
    public ICarRouteResult getAosCarRouteResponsorData(String asciiKey, POI startPOI, POI endPOI) {
        return null;
    }

    @Override
    public RecentGpsPoint[] getRecentGPS(int maxNum, int maxAccuracy, int days) {
        return new RecentGpsPoint[0];
    }

    @Override
    public String getTbtVersion() {
        return "";
    }

    @Override
    public POI parsePOI(Context context, String searchName, String pid) {
        return null;
    }

    @Override
    public void gotoAutoNaviActivity(Activity activity, POI startPOI, ArrayList<POI> passPOIs, POI endPOI,
            byte[] data, int dge, int issynemu, int pathType, boolean isNaviGuiding) {
    }

    @Override
    public void saveGotoNaviPOI(POI gotoPOI) {
    }

    @Override
    public long getValidBusTime(Context context) {
        return 0;
    }

    @Override
    public String getLengDesc(int distance) {
        return DistanceCalculator.formatDistance(distance);
    }

    @Override
    public SpannableString textNumberHighlight(String text) {
        return new SpannableString(text == null ? "" : text);
    }

    @Override
    public RouteFootListItemData convertSection2ItemDataEx(OnFootNaviSection section, OnFootNaviSection lastSection,
            OnFootNaviSection nextSection, int endTip) {
        return null;
    }

    @Override
    public boolean isStartingNavi() {
        return AutoNaviEngine.getInstance().isStartingNavi();
    }
}
