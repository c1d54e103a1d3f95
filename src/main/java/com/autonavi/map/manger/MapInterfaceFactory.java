/*
 * Abstract locator for the map module's managers, helpers and views: database, route, traffic,
 * offline, search, banner and error reporting. Callers reach it through getInstance and so never
 * depend on the concrete classes. The singleton is a public static field that a concrete subclass
 * must assign; until then getInstance returns null. finalizeAll is the teardown counterpart to the
 * getters.
 */
package com.autonavi.map.manger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.core.GpsController;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.search.net.info.wrapper.SearchCallbackUrlWrapper;
import com.autonavi.minimap.net.manager.impl.MapRequestManager;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.minimap.favorites.ISaveSyncController;
import com.autonavi.minimap.map.ArcOverlay;
import com.autonavi.minimap.map.GpsOverlay;
import com.autonavi.minimap.map.LinerOverlay;
import com.autonavi.minimap.map.StationOverlay;
import com.autonavi.minimap.map.mapinterface.AbstractPoiTipView;
import com.autonavi.minimap.map.overlayholder.OverlayHolder;
import com.sydedex.minimap.map.gmap.GLMapView;

import unnamed.SearchCallbackParam;
import unnamed.PoiDetailView;

/**
 * <p>
 * <b>File Name：</b> MapInterfaceFactory.java<br>
 * <b>Description:</b>地图模块 对外接口生成统一接口.
 */
public abstract class MapInterfaceFactory {

    /**
     * Returns the field as is, with no lazy creation or locking, so its value depends on when a
     * subclass assigned it.
     */
    public static MapInterfaceFactory getInstance() {
        return instance;
    }

    /**
     * 单例实例
     */
    public static MapInterfaceFactory instance;

    public abstract IMapDBManager getMapDBManager();

    public abstract RoutePathManager getRoutePathHelper();

    public abstract PoiDetailView createPoiDetailView(NodeFragment nodeFragment);

    public abstract RouteRequestHelper getRouteRequestHelper();

    /**
     * The controller is looked up by a sysId string; whether instances are cached per id is left
     * to the implementation.
     */
    public abstract ISaveSyncController getSaveSyncControllerInstance(String sysId);

    /**
     * Takes a Context on each call instead of holding one in the factory.
     */
    public abstract ITrafficRequestManager getTrafficRequestManager(Context context);

    public abstract void startOfflineError(NodeFragment nodeFragment);

    /**
     * Reporting is asynchronous: the result comes back through ReportErrorCallback rather than as
     * a return value.
     */
    public abstract void doReportError(AutoMapContainer mActivity, ReportErrorCallback errorCallback);

    /**
     * Delivers the reported view as a plain String.
     */
    public static interface ReportErrorCallback {
        public void doReportError(String view);
    }

    /**
     * The fast path takes the view name directly, with no container or callback.
     */
    public abstract void doFastReportError(String viewName);

    /**
     * Banner data arrives as a raw string and is interpreted by the implementation.
     */
    public abstract void onBannerItemClick(final String data);

    public abstract AbstractPoiTipView createPoiTipView(ViewGroup parent, NodeFragment fragment);

    public abstract void doRequestLimitNumber(Context context);

    /**
     * Each helper is built from the given Activity and Intent pair.
     */
    public abstract IIntentUtil getIntentUtil(Activity activity, Intent intent);

    public abstract OfflineManager getOfflineManager();

    public abstract MapRequestManager getMapRequestManager();

    public abstract MapEventListener getMapEventListener();

    /**
     * Combines the fragment, the URL wrapper and the search parameters into one controller.
     */
    public abstract ISearchCallbackUIController getSearchCallbackUIController(NodeFragment nodeFragment,
            SearchCallbackUrlWrapper wrapper, SearchCallbackParam param);

    // -----------路线----------------------

    public abstract IFilterPopup getFilterPopup(View popBtnContainer, int width);

    public abstract RouteCarResultHelper getRouteCarResultHelper(ICarRouteResult result);

    /**
     * Draws lines for one car route result on the given map view, using the overlay holder passed
     * in.
     */
    public abstract IRouteCarDrawMapLineTools getRouteCarDrawMapLineTools(GLMapView glMapView, Context context,
            ICarRouteResult result, OverlayHolder overlayHolder);

    public abstract IRouteRequestManager getRouteRequestManager();

    /**
     * Receives the map view, the station, line and arc overlays, the GPS controller and the GPS
     * overlay in a single call.
     */
    public abstract IRouteOperateLineStation getRouteOperateLineStation(GLMapView glMapView,
            StationOverlay stationOverlay, LinerOverlay carLinerOverlay, ArcOverlay carArcOverlay,
            GpsController gpsController, GpsOverlay gpsOverlay);

    // -----------路线----------------------
    public abstract IOfflineCustomVoiceHelper getOfflineCustomVoiceHelper();

    /**
     * 管理类释放
     */
    public abstract void finalizeAll();

}
