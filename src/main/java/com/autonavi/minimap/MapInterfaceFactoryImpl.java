package com.autonavi.minimap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.common.CC;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.core.GpsController;
import com.autonavi.map.feedback.fragment.AutoFeedbackReportFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.manger.IFilterPopup;
import com.autonavi.map.manger.IIntentUtil;
import com.autonavi.map.manger.IMapDBManager;
import com.autonavi.map.manger.IOfflineCustomVoiceHelper;
import com.autonavi.map.manger.IRouteCarDrawMapLineTools;
import com.autonavi.map.manger.IRouteOperateLineStation;
import com.autonavi.map.manger.IRouteRequestManager;
import com.autonavi.map.manger.ISearchCallbackUIController;
import com.autonavi.map.manger.ITrafficRequestManager;
import com.autonavi.map.manger.MapEventListener;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.manger.RouteCarResultHelper;
import com.autonavi.map.manger.RoutePathManager;
import com.autonavi.map.manger.RouteRequestHelper;
import com.autonavi.map.search.net.info.wrapper.SearchCallbackUrlWrapper;
import com.autonavi.minimap.favorites.ISaveSyncController;
import com.autonavi.minimap.map.ArcOverlay;
import com.autonavi.minimap.map.GpsOverlay;
import com.autonavi.minimap.map.LinerOverlay;
import com.autonavi.minimap.map.StationOverlay;
import com.autonavi.minimap.map.mapinterface.AbstractPoiTipView;
import com.autonavi.minimap.map.overlayholder.OverlayHolder;
import com.autonavi.minimap.net.manager.impl.MapRequestManager;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger2;
import unnamed.PoiDetailView;
import unnamed.SearchCallbackParam;

/**
 * The map module's interfaces as the app builds them: made once in {@link #init()} (from
 * MapApplication.onCreate) and set as {@link MapInterfaceFactory#instance}. The managers are
 * made on first use and kept until {@link #finalizeAll()}.
 */
public class MapInterfaceFactoryImpl extends MapInterfaceFactory {
    private static final String TAG = "MapInterfaceFactory";
    /** The "feedback_type" of AutoFeedbackReportFragment for a report on anything but navigation. */
    private static final int FEEDBACK_TYPE_OTHER = 2;

    private IMapDBManager mapDBManager;
    private OfflineManager offlineManager;
    private RoutePathManager routePathHelper;
    private RouteRequestHelper routeRequestHelper;
    private MapEventListener mapEventListener;
    private final Map<String, ISaveSyncController> saveSyncControllers = new HashMap<String, ISaveSyncController>();

    /** Makes the factory and sets it as the instance, once. */
    public static synchronized void init() {
        if (instance == null) {
            instance = new MapInterfaceFactoryImpl();
        }
    }

    @Override
    public synchronized IMapDBManager getMapDBManager() {
        if (mapDBManager == null) {
            mapDBManager = new MapDBManagerImpl();
        }
        return mapDBManager;
    }

    @Override
    public synchronized RoutePathManager getRoutePathHelper() {
        if (routePathHelper == null) {
            routePathHelper = new RoutePathHelper();
        }
        return routePathHelper;
    }

    @Override
    public PoiDetailView createPoiDetailView(NodeFragment nodeFragment) {
        return null;
    }

    @Override
    public synchronized RouteRequestHelper getRouteRequestHelper() {
        if (routeRequestHelper == null) {
            routeRequestHelper = new RouteRequestHelperImpl();
        }
        return routeRequestHelper;
    }

    /** One controller per user, kept for the next call with the same user. */
    @Override
    public synchronized ISaveSyncController getSaveSyncControllerInstance(String sysId) {
        String key = sysId == null ? "" : sysId;
        ISaveSyncController controller = saveSyncControllers.get(key);
        if (controller == null) {
            controller = new SaveSyncController(key);
            saveSyncControllers.put(key, controller);
        }
        return controller;
    }

    @Override
    public ITrafficRequestManager getTrafficRequestManager(Context context) {
        return null;
    }

    @Override
    public void startOfflineError(NodeFragment nodeFragment) {
    }

    /** The view to report is the page on top; the callback gets its name. */
    @Override
    public void doReportError(AutoMapContainer mActivity, ReportErrorCallback errorCallback) {
        if (errorCallback == null) {
            return;
        }
        NodeFragment top = CC.getLastFragment();
        errorCallback.doReportError(top != null ? top.getClass().getSimpleName() : "");
    }

    /** Opens the report page for the view. */
    @Override
    public void doFastReportError(String viewName) {
        Logger2.log(TAG, "report error on view {?}", viewName);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("feedback_type", FEEDBACK_TYPE_OTHER);
        AutoNodeFragment.openFragment(AutoFeedbackReportFragment.class, bundle);
    }

    @Override
    public void onBannerItemClick(String data) {
    }

    @Override
    public AbstractPoiTipView createPoiTipView(ViewGroup parent, NodeFragment fragment) {
        return null;
    }

    @Override
    public void doRequestLimitNumber(Context context) {
    }

    @Override
    public IIntentUtil getIntentUtil(Activity activity, Intent intent) {
        return null;
    }

    @Override
    public synchronized OfflineManager getOfflineManager() {
        if (offlineManager == null) {
            offlineManager = new OfflineManagerImpl();
        }
        return offlineManager;
    }

    @Override
    public MapRequestManager getMapRequestManager() {
        return null;
    }

    @Override
    public synchronized MapEventListener getMapEventListener() {
        if (mapEventListener == null) {
            mapEventListener = new MapEventListenerImpl();
        }
        return mapEventListener;
    }

    @Override
    public ISearchCallbackUIController getSearchCallbackUIController(NodeFragment nodeFragment,
            SearchCallbackUrlWrapper wrapper, SearchCallbackParam param) {
        return null;
    }

    @Override
    public IFilterPopup getFilterPopup(View popBtnContainer, int width) {
        return null;
    }

    @Override
    public RouteCarResultHelper getRouteCarResultHelper(ICarRouteResult result) {
        return null;
    }

    @Override
    public IRouteCarDrawMapLineTools getRouteCarDrawMapLineTools(GLMapView glMapView, Context context,
            ICarRouteResult result, OverlayHolder overlayHolder) {
        return null;
    }

    @Override
    public IRouteRequestManager getRouteRequestManager() {
        return null;
    }

    @Override
    public IRouteOperateLineStation getRouteOperateLineStation(GLMapView glMapView,
            StationOverlay stationOverlay, LinerOverlay carLinerOverlay, ArcOverlay carArcOverlay,
            GpsController gpsController, GpsOverlay gpsOverlay) {
        return null;
    }

    @Override
    public IOfflineCustomVoiceHelper getOfflineCustomVoiceHelper() {
        return null;
    }

    /** Drops the managers made so far. */
    @Override
    public synchronized void finalizeAll() {
        mapDBManager = null;
        offlineManager = null;
        mapEventListener = null;
        saveSyncControllers.clear();
    }
}
