package com.autonavi.service.module.basemap;

import unnamed.RangeOnMapManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppState;
import unnamed.AutoActivity;
import unnamed.BaseMapFragment;
import unnamed.BaseMapService;
import unnamed.BaseModule;
import unnamed.DriveService;
import unnamed.FragmentContainerManager;
import unnamed.GasOilShortageInfo;
import unnamed.Logger2;
import unnamed.OfflineReverseGeocoder;
import unnamed.SearchServer;
import unnamed.SearchService2;
import unnamed.UserLocationProvider;
import unnamed.MapView;
import unnamed.ServiceRegistry;
import unnamed.ToolBox;

/**
 * The base map module, registered as "module_service_basemap" and "automodule_service_basemap":
 * starts the map activity, operates the main map for other modules and outside apps, and
 * dispatches the map events (IAutoMapEvent) to their registered implementations.
 */
public class BasemapModuleService extends BaseModule<IAutoMapEvent> implements IModuleMapService, BaseMapService {

    private static final String TAG = "BasemapModuleService";
    /** The map activity, started by name. */
    private static final String MAP_ACTIVITY = "com.autonavi.amapauto.MainMapActivity";
    /** The key of the kind of event in the bundles handed to the main map page. */
    public static final String KEY_EVENT = "basemap_event";

    private final Context context;
    private final FragmentContainerManager pages = FragmentContainerManager.getInstance();
    private volatile boolean moreViewShown;
    /** Whether the base map shows its own layers (a page may hide them while it draws its own). */
    private volatile boolean overlayShown = true;
    private volatile boolean trafficOn;
    private volatile boolean backgroundDog;
    private volatile GLGeoPoint savedCenter;
    private volatile float savedZoom;
    private final ExternalScreen externalScreen = new ExternalScreen();
    private final RangeOnMapManager rangeOnMapManager = new RangeOnMapManager(this);
    private final Map<String, ToolBox> toolBoxes = new ConcurrentHashMap<>();

    public BasemapModuleService(ServiceRegistry registry) {
        super(registry);
        this.context = registry.getApplicationContext();
    }

    @Override
    public Class getModuleEventCLass() {
        return IAutoMapEvent.class;
    }

    // ---- events

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IAutoMapEvent> T getEvent(Class<T> eventClass) {
        return (T) get(eventClass);
    }

    @Override
    public <T extends IAutoMapEvent> T getEventListener(Class<T> eventClass) {
        return getEvent(eventClass);
    }

    @Override
    public <T extends IAutoMapEvent> T getListener(Class<T> eventClass) {
        return getEvent(eventClass);
    }

    @Override
    public <T extends IAutoMapEvent> T getAutoMapEvent(Class<T> eventClass) {
        return getEvent(eventClass);
    }

    @Override
    public void registerEvents(IAutoMapEvent... events) {
        register((Object[]) events);
    }

    @Override
    public void unregisterEvents(IAutoMapEvent... events) {
        unregister((Object[]) events);
    }

    @Override
    public void registerMapEvents(IAutoMapEvent... events) {
        registerEvents(events);
    }

    @Override
    public void unregisterMapEvents(IAutoMapEvent... events) {
        unregisterEvents(events);
    }

    @Override
    public void addAutoMapEvents(IAutoMapEvent... events) {
        registerEvents(events);
    }

    // ---- the map activity and its main map

    /**
     * Brings the map activity up with the URI of the start intent.
     */
    @Override
    public void startMapActivity(Uri uri) {
        Intent intent = new Intent();
        intent.setClassName(context, MAP_ACTIVITY);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private AutoActivity host() {
        Activity activity = pages.activity;
        return activity instanceof AutoActivity && !activity.isFinishing() ? (AutoActivity) activity : null;
    }

    @Override
    public MapView getMapView() {
        AutoActivity host = host();
        return host != null ? host.getDelegate() : null;
    }

    @Override
    public ToolBox getToolBox(String position) {
        return position == null ? null : toolBoxes.get(position);
    }

    @Override
    public void setToolBox(String position, ToolBox toolBox) {
        if (toolBox == null) {
            toolBoxes.remove(position);
        } else {
            toolBoxes.put(position, toolBox);
        }
    }

    /**
     * The main map page is the root page; it shows while no other page is above it.
     */
    @Override
    public boolean isMainMapShowing() {
        return host() != null && pages.fragmentStack.size() == 1;
    }

    @Override
    public boolean isMapForeground() {
        return AppState.isInFront && isMainMapShowing();
    }

    /**
     * Moving (a speed above 0) with no guidance running.
     */
    @Override
    public boolean isCruising() {
        if (AppState.isNavigating) {
            return false;
        }
        Locator locator = (Locator) getRegistryService("locator_service");
        Location location = locator != null ? locator.getLatestLocation() : null;
        return location != null && location.getSpeed() > 0;
    }

    @Override
    public RangeOnMapManager getRangeOnMapManager() {
        return rangeOnMapManager;
    }

    @Override
    public boolean isMoreViewShown() {
        return moreViewShown;
    }

    /** The main map page tells whether its "more" panel is open. */
    public void setMoreViewShown(boolean shown) {
        this.moreViewShown = shown;
    }

    @Override
    public boolean isOverlayShown() {
        return overlayShown;
    }

    @Override
    public void setOverlayShown(boolean shown) {
        this.overlayShown = shown;
    }

    @Override
    public boolean isMapViewReady() {
        MapView map = getMapView();
        return map != null && map.isMapReady();
    }

    @Override
    public void notifyFirstFrameDrawn() {
        AutoActivity host = host();
        if (host != null) {
            host.onFirstFrameDrawn();
        }
    }

    /** The style scene of the main map: 1 while a guidance runs, 0 otherwise. */
    @Override
    public int getMapStyleScene() {
        return AppState.isNavigating ? 1 : 0;
    }

    @Override
    public boolean isTrafficOn() {
        return trafficOn;
    }

    @Override
    public void resetMapState() {
        MapView map = getMapView();
        if (map != null) {
            savedCenter = map.getCenter();
            savedZoom = map.getZoomLevel();
        }
    }

    @Override
    public void restoreMapState() {
        MapView map = getMapView();
        GLGeoPoint center = savedCenter;
        if (map != null && center != null) {
            map.setMapCenter(center.x, center.y);
            map.setZoom(savedZoom);
        }
    }

    /**
     * Hands the event to the main map page (the root page) as a bundle whose KEY_EVENT names it.
     */
    @Override
    public void dispatchEvent(Bundle bundle) {
        deliverToMainMap("event", bundle);
    }

    @Override
    public boolean checkAvailable(ServiceRegistry registry) {
        return host() != null;
    }

    /** The settings page opens in the map activity: it is there while the map activity is. */
    @Override
    public boolean hasSettingsPage(ServiceRegistry registry) {
        return checkAvailable(registry);
    }

    /** Opens the settings page (SettingsMainFragment) with the bundle, which may be null. */
    @Override
    public void openSettingsPage(ServiceRegistry registry, NodeFragmentBundle bundle) {
        if (checkAvailable(registry)) {
            pages.open(com.autonavi.map.set.SettingsMainFragment.class, bundle, -1);
        }
    }

    @Override
    public void moveMapToPoint(double longitude, double latitude, int poiType) {
        MapView map = getMapView();
        if (map != null) {
            GeoPoint point = new GeoPoint(longitude, latitude);
            map.setFreeMode(true, -9999.0f);
            map.setMapCenter(point.x, point.y);
        }
    }

    @Override
    public void moveMapToCoordinate(int poiType, float latitude, float longitude) {
        moveMapToPoint(longitude, latitude, poiType);
    }

    /**
     * Shows the POIs of the keyword around the car on the search result pages; without a keyword,
     * opens the search page.
     */
    @Override
    public void viewPoiByKeyword(String keyword) {
        Logger2.log(TAG, "view POIs of keyword {?}", keyword);
        SearchServer search = (SearchServer) getRegistryService("module_service_search");
        if (search != null && keyword != null && !keyword.trim().isEmpty()) {
            search.searchByKeyword(keyword, "0", "0", "0", "", "", "");
            return;
        }
        DriveService drive = (DriveService) getRegistryService("module_service_drive");
        if (drive != null) {
            drive.openSearchPage();
        }
    }

    /**
     * Centers the main map on the POI and marks it as the map center.
     */
    @Override
    public void viewPoi(String name, double longitude, double latitude, int poiType) {
        MapView map = getMapView();
        if (map != null) {
            GeoPoint point = new GeoPoint(longitude, latitude);
            map.setFreeMode(true, -9999.0f);
            map.getMapCenter().drawCenter(point, null);
        }
    }

    /**
     * Brings the map back to the car: the map follows the car again.
     */
    @Override
    public void goCar(int type) {
        MapView map = getMapView();
        if (map == null) {
            return;
        }
        GeoPoint car = map.getCarPosition().getLatestPos();
        map.setMapCenter(car.x, car.y);
        map.setFreeMode(false, -9999.0f);
        map.getMapCenter().onGoCar();
    }

    /**
     * The map operations of the head unit protocol: operation 0 zooms (value 0 in, 1 out),
     * operation 1 switches the view (0 heading up 2D, 1 north up 2D, 2 heading up 3D), operation 2
     * turns the traffic layer on (0) or off (1).
     */
    @Override
    public void mapOperate(int operation, int value) {
        MapView map = getMapView();
        switch (operation) {
            case 0:
                if (map != null) {
                    if (value == 0) {
                        map.zoomIn();
                    } else {
                        map.zoomOut();
                    }
                }
                break;
            case 1:
                if (map != null) {
                    com.autonavi.gbl.map.MapviewModeParam param = new com.autonavi.gbl.map.MapviewModeParam();
                    param.mode = value == 0 ? 1 : value == 1 ? 0 : 2;
                    param.mapZoomLevel = -9999.0f;
                    map.setMapViewMode(param, true, false);
                }
                break;
            case 2:
                trafficOn = value == 0;
                NodeFragment root = pages.fragmentStack.isEmpty() ? null : pages.fragmentStack.get(0);
                if (root instanceof MvpFragment && ((MvpFragment<?, ?>) root).getMvpView() instanceof BaseMapFragment) {
                    ((BaseMapFragment<?>) ((MvpFragment<?, ?>) root).getMvpView()).setTrafficEnabled(trafficOn, false, false);
                }
                break;
            default:
                Logger2.log(TAG, "unknown map operation {?}", operation);
                break;
        }
    }

    /**
     * Hands the card to the main map page (KEY_EVENT "message", the model under "message").
     */
    @Override
    public void showMessage(unnamed.MessageModel message) {
        if (message == null || pages.fragmentStack.isEmpty()) {
            return;
        }
        NodeFragment root = pages.fragmentStack.get(0);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(KEY_EVENT, "message");
        bundle.putObject("message", message);
        root.onReceiveBundle(bundle);
    }

    @Override
    public void controlMessageCard(Bundle bundle) {
        deliverToMainMap("message_card", bundle);
    }

    @Override
    public void trafficReportViewOperate(int operatedId, int operated) {
        Bundle bundle = new Bundle();
        bundle.putInt("operated_id", operatedId);
        bundle.putInt("operated", operated);
        deliverToMainMap("traffic_report", bundle);
    }

    @Override
    public void notifyHeadLampChanged(boolean isOn) {
        NightModeManager.getInstance().onCarLumpChanged(isOn);
    }

    @Override
    public void setMapNightMode(boolean nightMode) {
        MapView map = getMapView();
        if (map != null) {
            map.setNightMode(nightMode);
        }
    }

    @Override
    public void setBackgroundDog(boolean enabled) {
        this.backgroundDog = enabled;
    }

    @Override
    public void setGasOilShortageInfo(GasOilShortageInfo info) {
        DriveService drive = (DriveService) getRegistryService("module_service_drive");
        if (drive != null) {
            drive.notifyGasShortage(info);
        }
    }

    @Override
    public ExternalScreenManager getExternalScreenManager() {
        return externalScreen;
    }

    /** The POI of the id in the area of the adcode, looked up by the search module. */
    @Override
    public com.autonavi.common.model.Callback.RequestHandle requestPoiById(String id, int adCode, Callback<List<POI>> callback) {
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.idSearch(UserLocationProvider.getUserLoc(), id);
        wrapper.city = String.valueOf(adCode);
        return searchPois(wrapper, callback);
    }

    /** The POIs of the name around the point, looked up by the search module. */
    @Override
    public com.autonavi.common.model.Callback.RequestHandle requestPoiByName(String name, GeoPoint point, Callback<List<POI>> callback) {
        return searchPois(SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(), name, null, point), callback);
    }

    @Override
    public com.autonavi.common.model.Callback.RequestHandle searchPoiById(String id, int adCode, Callback<List<POI>> callback) {
        return requestPoiById(id, adCode, callback);
    }

    @Override
    public com.autonavi.common.model.Callback.RequestHandle searchPoiByName(String name, GeoPoint point, Callback<List<POI>> callback) {
        return requestPoiByName(name, point, callback);
    }

    /**
     * Searches with the search module; the POIs found (or the error) go to the callback unless the
     * handle was cancelled. Without the search module the callback gets the error at once.
     */
    private com.autonavi.common.model.Callback.RequestHandle searchPois(PoiSearchUrlWrapper wrapper, final Callback<List<POI>> callback) {
        final SearchService2 search = (SearchService2) getRegistryService("module_service_search");
        final int[] requestId = {-1};
        final boolean[] cancelled = {false};
        com.autonavi.common.model.Callback.RequestHandle handle = new com.autonavi.common.model.Callback.RequestHandle() {
            @Override
            public void cancel() {
                cancelled[0] = true;
                if (search != null) {
                    search.cancelSearch(requestId[0]);
                }
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
        if (search == null) {
            if (callback != null) {
                callback.error(new UnsupportedOperationException("no POI search engine"), false);
            }
            return handle;
        }
        requestId[0] = search.searchPoi(wrapper, new OfflineReverseGeocoder.SearchListener() {
            @Override
            public void callback(Object result, int requestId, int reserved) {
                if (callback != null && !cancelled[0]) {
                    callback.callback(result instanceof SearchResult ? new ArrayList<POI>(((SearchResult) result).searchInfo.poiResults)
                            : new ArrayList<POI>());
                }
            }

            @Override
            public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
                if (callback != null && !cancelled[0]) {
                    callback.error(new IllegalStateException("POI search failed: " + errorCode), false);
                }
            }
        }, 0);
        return handle;
    }

    private void deliverToMainMap(String kind, Bundle data) {
        if (pages.fragmentStack.isEmpty()) {
            return;
        }
        NodeFragment root = pages.fragmentStack.get(0);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(KEY_EVENT, kind);
        bundle.putObject("data", data);
        root.onReceiveBundle(bundle);
    }

    private Object getRegistryService(String name) {
        return serviceRegistry != null ? serviceRegistry.getService(name) : null;
    }

    /**
     * The state and size of the map on an outside screen, as the head unit reports them.
     */
    static final class ExternalScreen implements ExternalScreenManager {
        volatile int status;
        volatile int width;
        volatile int height;
        volatile int ppi;

        @Override
        public void setMapStatus(int status, int width, int height, int ppi) {
            this.status = status;
            this.width = width;
            this.height = height;
            this.ppi = ppi;
        }
    }
}
