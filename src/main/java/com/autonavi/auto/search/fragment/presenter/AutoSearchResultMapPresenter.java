/*
 * Runs a map page that shows POI search results. It takes a search result and POI list from the
 * fragment bundle, draws result, child and station overlays through SearchOverlayController, and
 * keeps the focused parent index in the SearchController singleton while this presenter holds the
 * focused child index and current POI. Taps on the list, map points, labels and favorites, and
 * drags of the map, all end in selectPoi or in setting currentPoi, which drives the detail panel
 * and the map center. Reverse-geocode and traffic replies carry a snapshot of poiRequeryId and are
 * dropped when the counter has moved on, so only the newest request updates the view. onPause
 * snapshots the selection and onMapViewResume redraws it through applyFocus; child pages opened
 * with request codes pass their OK results back by closing this page.
 */
package com.autonavi.auto.search.fragment.presenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.fragment.AutoSearchAroundCategoryFragment;
import com.autonavi.auto.search.fragment.AutoSearchAroundFragment;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.search.fragment.AutoSearchFromOtherFragment;
import com.autonavi.auto.search.model.TrafficPOI;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.map.auto_overlay.Marker;
import com.autonavi.common.model.AutoPOI;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.DataTransfer;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.function.carsenesearch.CarSceneSearchCallback;
import com.autonavi.function.carsenesearch.CarSceneSearchParam;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.gbl.search.model.DeepinfoPoi;
import com.autonavi.gbl.search.model.SearchDeepInfoResult;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.DeepInfoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.AnimationListener;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AutoActivity;
import unnamed.BasePresenter;
import unnamed.CarSceneResultListener;
import unnamed.CitySuggestionUtil;
import unnamed.ClassifyInfo;
import unnamed.ClickThrottle;
import unnamed.CruiseCommandManager;
import unnamed.DriveService;
import unnamed.FavoriteBLManager;
import unnamed.MapOverlayManager;
import unnamed.MapSelectionListener;
import unnamed.MapSelectionManager;
import unnamed.ModuleServiceAdapter;
import unnamed.OverlayEventHub;
import unnamed.PageNavigator;
import unnamed.PoiDetailPanel;
import unnamed.PoiFactory;
import unnamed.PoiReverseGeocoder;
import unnamed.PoiSearchManager;
import unnamed.SearchCallbacks;
import unnamed.SearchMapContract;
import unnamed.SearchOverlayController;
import unnamed.SearchPoiRequest;
import unnamed.SearchResultMapView;
import unnamed.ServiceMessage;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger;
import unnamed.ThemeUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public class AutoSearchResultMapPresenter extends BasePresenter<SearchResultMapView> implements MapSelectionListener, SearchMapContract<SearchResultMapView> {
    public static final String TAG = "AutoSearchResultMapPresenter";
    /**
     * Created in onCreate, so any map callback that arrives earlier has no overlay controller to
     * draw with.
     */
    private SearchOverlayController mapOverlay;
    /**
     * A POI found by reverse-geocoding a dragged map center while the page type is 2.
     * onMovePoiConfirm commits it to currentPoi, and most list and map taps discard it.
     */
    private POI pendingPoi;
    /**
     * Handle of the newest car-scene search. queryCarScene cancels it before it starts another, so
     * only one scene request is in flight.
     */
    private Callback.Cancelable carSceneCallback;
    private CarSceneResultListener carSceneListener;
    /**
     * Records whether the last child selection came from the map rather than the list.
     * applySearchState copies it into savedChildFlag.
     */
    public boolean childClicked;
    public PoiClickListener poiClickListener;
    /**
     * Snapshots of childIndex and childClicked, taken in applySearchState before a new bundle is
     * shown.
     */
    public int savedFocusIndex;
    public boolean savedChildFlag;
    private NodeFragmentBundle fragmentBundle;
    /**
     * Read from the bundle and pushed into PageNavigator.setVoiceMode before most navigation and
     * selection steps.
     */
    private boolean voiceProcess;
    private PoiReverseGeocoder reverseGeocoder;
    private int searchPageType;
    /**
     * Holds the presenter weakly. Only message 102 is handled, and onDestroy drops any message
     * still queued.
     */
    private PresenterHandler handler = new PresenterHandler(this);
    /**
     * Parent POIs in the order the focused index refers to. readBundle, onSearchResult and
     * reloadPoiList replace the whole list instead of editing it.
     */
    public List<POI> poiList = new ArrayList<>();
    /**
     * Children of the focused parent, rebuilt by loadChildPois. A child index passed to selectPoi
     * points into this list.
     */
    private ArrayList<POI> childPoiList = new ArrayList<>();
    private SearchResult searchResult = null;
    private List<ClassifyInfo> classifyList = new ArrayList<>();
    /**
     * Set when readBundle has to derive poiList from the result by type 1. resetShowType consumes
     * it once and rebuilds the list with show type 0.
     */
    private boolean needsPoiRebuild = false;
    /**
     * Bounds from the bundle whose midpoint moveMapToCenterRect draws as the around-search center.
     */
    private Rect mapCenterRect = null;
    /**
     * Set in onPause. The next childType-2 child selection clears it instead of cancelling the map
     * animation, so a resume does not stop a move that is under way.
     */
    private boolean skipMapMove = false;
    private int searchFrom = 0;
    /**
     * Latches once the map level drops to 3 or below, so that zooming back above 3 re-centers the
     * map one time.
     */
    private boolean wasZoomedOut = false;
    /**
     * Selection saved by saveSelection and consumed by applyFocus, which centers the map on it and
     * then clears it.
     */
    private POI pendingTargetPoi = null;
    /**
     * Gate for fitMapToResults. It animates the camera only while this is true and then clears it.
     * A new intent, a new search result and the navigation animation set it again.
     */
    private boolean needsFit = true;
    /**
     * One-shot switch. Setting it false before selectPoi or restoreFocusedPoi skips redrawing
     * children and area overlays for that one call, and selectPoi sets it back to true.
     */
    private boolean shouldCenter = true;
    /**
     * Set by SearchAreaCallback so the next onResume refreshes the layout once.
     */
    private boolean resumePending = false;
    /**
     * Focused child index under the focused parent, or -1 when a parent itself is focused.
     */
    public int childIndex = -1;
    /**
     * Request generation counter. Every new selection or request increments it, and callbacks
     * compare their own copy to it to tell whether their reply is stale.
     */
    private int poiRequeryId = -1;
    private POI currentPoi = null;
    /**
     * POI whose center marker applyFocus redraws after a pause when a scene tag was focused but
     * nothing else was saved.
     */
    private POI deferredPoi = null;
    /**
     * Scene tag focus index saved by saveSelection. applyFocus restores it when it is above 0 and
     * then resets it to -1.
     */
    private int grandSonIndex = -1;
    /**
     * Cleared on every onResume so that only the first map touch after a resume sends the
     * broadcast.
     */
    private boolean mapResumed = false;
    /**
     * Last night-mode state seen, so onNightModeChanged redraws the marker only when the state
     * really flips.
     */
    private boolean nightMode = ThemeUtils.isNightMode();
    /**
     * Set from the list-mode toggle. Together with a changed screen it makes isAroundMode true,
     * and applySearchState resets it.
     */
    private boolean forceAroundMode = false;
    public boolean stationMode = false;
    /**
     * Parent index last tapped on the map. applyFocus reselects it in around mode when no other
     * target was saved.
     */
    private int parentClickIndex = 0;
    /**
     * Set when an around search is launched and mirrored into the bundle under "from_around" by
     * resetFromAroundFlag.
     */
    private boolean fromAround = false;
    private final String fromAroundKey;
    /**
     * The hosting activity container. It supplies the map delegate, the services and the fragment
     * manager that every step here goes through.
     */
    private AutoActivity fragmentContext;

    /**
     * Only captures the container. The overlay controller, geocoder and listeners are built in
     * onCreate.
     */
    public AutoSearchResultMapPresenter(AutoNodeFragment nodeFragment) {
        super(nodeFragment);
        this.fromAroundKey = "from_around";
        this.fragmentContext = nodeFragment.getFragmentContainer();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.mapOverlay = new SearchOverlayController(this.fragmentContext.getDelegate());
        this.reverseGeocoder = new PoiReverseGeocoder(this.fragmentContext);
        this.poiClickListener = new PoiClickListener();
        OverlayEventHub.of(this.fragmentContext.getDelegate()).listener = this.poiClickListener;
        FavoriteOverlayBLManager.getInstance().clickListener = new FavoriteObserver();
        MapSelectionManager.getInstance().register(this);
        ((IModuleMapService) this.fragmentContext.getServiceByName("module_service_basemap")).getEvent(IAutoMapEvent.MapPageEvent.class).subscribe();
    }

    /**
     * Around mode is read before applySearchState runs, because applySearchState resets
     * forceAroundMode to false.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        boolean aroundMode = isAroundMode();
        readBundle(this.fragment.pendingBundle);
        // applySearchState dereferences searchResult, so the bundle must have supplied a search
        // result by this point.
        applySearchState();
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.appContext).getService("module_service_adapter")).notifySystems(this.fragmentContext.getContext().getResources().getString(R.string.notify_systems) + this.searchResult.mKeyword);
        // In around mode the selection is snapshotted and the overlays and focus are rebuilt at
        // once, with around reselection, instead of waiting for the map to resume.
        if (aroundMode) {
            saveSelection();
            refreshOverlays(aroundMode);
        }
    }

    @Override
    public final void onResume() {
        Logger.logDebug(TAG, "onResume");
        super.onResume();
        this.mapResumed = false;
        if (this.resumePending) {
            this.view.refreshLayout();
            this.resumePending = false;
        }
        this.view.getMapContainer().setCarAnimationSwitch(false);
        CruiseCommandManager.resetCruiseMode();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.view.getMapContainer().setCarAnimationSwitch(true);
        PageNavigator.setVoiceMode(this.voiceProcess);
        // The next childType-2 child selection will then leave any running map animation alone.
        this.skipMapMove = true;
        saveSelection();
        PoiDetailPanel panel = this.view.getDetailPanel();
        if (panel.leftButton != null && panel.centerButton != null && panel.rightButton != null) {
            panel.leftButton.setSelected(false);
            panel.centerButton.setSelected(false);
            panel.rightButton.setSelected(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PageNavigator.setVoiceMode(this.voiceProcess);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        OverlayEventHub.of(this.fragmentContext.getDelegate()).listener = null;
        FavoriteOverlayBLManager.getInstance().clickListener = null;
        if (this.reverseGeocoder != null) {
            this.reverseGeocoder.destroy();
        }
        MapSelectionManager.getInstance().unregister(this);
    }

    @Override
    public final void onNewIntent(NodeFragmentBundle nodeFragmentBundle) {
        super.onNewIntent(nodeFragmentBundle);
        this.childIndex = -1;
        SearchController.getInstance().setFocusChildIndex(-1);
        SearchController.getInstance().setFocusStationIndex(-1);
        nodeFragmentBundle.putBoolean("from_around", this.fromAround);
        readBundle(nodeFragmentBundle);
        applySearchState();
        this.needsFit = true;
        this.skipMapMove = false;
        this.pendingTargetPoi = null;
        applyFocus(false);
    }

    @Override
    public final void onFragmentResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onFragmentResult(requestCode, resultType, nodeFragmentBundle);
        if (resultType == NodeFragment.ResultType.OK && (requestCode == 1001 || requestCode == 1002)) {
            this.fragment.setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            this.fragment.finishFragment();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1011) {
            this.fragment.setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            this.fragment.finishFragment();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1021) {
            this.fragment.setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            this.fragment.finishFragment();
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE onBackPressed() {
        this.view.handleBack();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
        boolean isNight = mode == 1;
        Logger.logDebug(TAG, "onNightModeChanged mCurIsNightMode = {?} nightmode = {?}", Boolean.valueOf(this.nightMode), Boolean.valueOf(isNight));
        if (isNight != this.nightMode) {
            this.nightMode = isNight;
            updateFocusMarker(false);
        }
    }

    @Override
    public final void onMapTouchEvent(MotionEvent motionEvent) {
        super.onMapTouchEvent(motionEvent);
        if (!this.mapResumed) {
            this.mapResumed = true;
            ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.appContext).getService("module_service_adapter");
            ServiceMessage serviceMessage = new ServiceMessage();
            serviceMessage.type = 1;
            moduleServiceAdapter.sendBroadcast(serviceMessage);
        }
    }

    @Override
    public final void onMapViewInit() {
        Logger.logDebug(TAG, "{?} onMapViewInit", this.fragment.getClass().getSimpleName());
        super.onMapViewInit();
    }

    @Override
    public final void onMapViewResume() {
        Logger.logDebug(TAG, "{?} onMapViewResume", this.fragment.getClass().getSimpleName());
        super.onMapViewResume();
        refreshOverlays(false);
    }

    /**
     * Installs the red click marker, then rebuilds overlays and focus. The flag selects the around
     * reselection path in applyFocus.
     */
    private void refreshOverlays(boolean z) {
        updateFocusMarker(false);
        applyFocus(z);
    }

    @Override
    public final void onMapViewPause() {
        Logger.logDebug(TAG, "{?} onMapViewPause", this.fragment.getClass().getSimpleName());
        super.onMapViewPause();
        SearchOverlayController searchOverlayController = this.mapOverlay;
        Logger.logDebug(SearchOverlayController.TAG, "clearAllOverlays");
        searchOverlayController.clearFocusOverlay();
        searchOverlayController.clearFocusPoint();
        searchOverlayController.clearPoiOverlay();
        searchOverlayController.clearChildOverlay();
        Logger.logDebug(SearchOverlayController.TAG, "clearSearchAroundCenterPoint");
        OverlayEventHub.of(searchOverlayController.mapEngine).removeOverlay(1027);
        searchOverlayController.clearJourneyOverlay();
        searchOverlayController.clearRoadAoiOverlay();
        searchOverlayController.clearPolygonOverlay();
        searchOverlayController.clearParkOverlay();
        MapOverlayManager.getInstance().removeOverlays(this.fragment);
        showMoveMarker(true);
        updateFocusMarker(true);
    }

    @Override
    public final void onMapViewDestroy() {
        Logger.logDebug(TAG, "{?} onMapViewDestroy", this.fragment.getClass().getSimpleName());
        super.onMapViewDestroy();
    }

    @Override
    public final void onMapCenterDraw(GeoPoint geoPoint, int i) {
        Logger.logDebug(TAG, "{?} onMapCenterDraw", this.fragment.getClass().getSimpleName());
        super.onMapCenterDraw(geoPoint, i);
        AutoPOI focusPoi = this.view.getMapContainer().getMapCenter().getCurrentPoi();
        if (focusPoi != null && !TextUtils.isEmpty(focusPoi.getId()) && focusPoi.getIsTrafficPoi()) {
            ClickThrottle.pause(500L);
            this.view.hideScenePanel();
            ISearchPoiData iSearchPoiData = focusPoi.as(ISearchPoiData.class);
            // requestTrafficDetail reads the id from currentPoi, so currentPoi must be set before
            // the request.
            this.currentPoi = iSearchPoiData;
            if (iSearchPoiData.as(TrafficPOI.class).getTrafficDetail() != null) {
                this.view.showTrafficDetail(iSearchPoiData);
            } else {
                requestTrafficDetail();
            }
        }
    }

    @Override
    public final void onMoveEnd(GeoPoint geoPoint) {
        Logger.logDebug(TAG, "{?} onMoveEnd", this.fragment.getClass().getSimpleName());
        super.onMoveEnd(geoPoint);
        if (this.view.getMapContainer().getMapCenter().curState == 2) {
            Logger.logDebug(TAG, "ReverseLOG onMapMoveEnd()");
            StatisticsLogger.log("P00001", "B025");
            this.view.showMovingState();
            this.reverseGeocoder.reverseGeocode(geoPoint, new MoveMapReverseCallback(this));
        }
        StatisticsLogger.log("P00037", "B011");
    }

    @Override
    public final void onMapLabelClick(MapLabelItem mapLabelItem) {
        Logger.logDebug(TAG, "{?} onMapLabelClick", this.fragment.getClass().getSimpleName());
        super.onMapLabelClick(mapLabelItem);
        if (mapLabelItem.type != 4) {
            POI labelPoi = PoiFactory.createPoi(mapLabelItem.name, new GeoPoint(mapLabelItem.pixel20X, mapLabelItem.pixel20Y));
            // An empty id and the id "0" are both treated as no id, so the created POI keeps
            // whatever id it was given.
            if (!TextUtils.isEmpty(mapLabelItem.poiid) && !"0".equals(mapLabelItem.poiid)) {
                labelPoi.setId(mapLabelItem.poiid);
            }
            this.currentPoi = labelPoi;
            this.view.showPoiDetail(labelPoi);
            this.reverseGeocoder.reverseGeocodePoi(this.currentPoi, new MapIconReverseCallback(this));
        }
    }

    @Override
    public final void onMapLevelChange(boolean z) {
        Logger.logDebug(TAG, "{?} onMapLevelChange", this.fragment.getClass().getSimpleName());
        super.onMapLevelChange(z);
        if (this.searchResult != null) {
            int level = this.fragmentContext.getDelegate().getCurrentLevel();
            if (level <= 3) {
                this.wasZoomedOut = true;
            }
            if (this.wasZoomedOut && level > 3) {
                // re-center the map once it is zoomed back in
                this.handler.sendEmptyMessage(102);
                this.wasZoomedOut = false;
            }
        }
    }

    @Override
    public final void showMoveMarker(boolean moving) {
        // moving selects the move icon, otherwise the red highlight, each with a day and a night
        // drawable.
        int resId = moving ? ThemeUtils.isNightMode() ? R.drawable.b_poi_hl_move_night : R.drawable.b_poi_hl_move
                : ThemeUtils.isNightMode() ? R.drawable.b_poi_red_hl_night : R.drawable.b_poi_red_hl;
        // A new dot marker is added to the map on each call and installed as the map center's halt
        // marker.
        Marker marker = Marker.createDotMarker(true);
        marker.resId = resId;
        // Anchor 9 with ratio (0.5, 0.8529) pins the marker point at 85.29 percent of the
        // drawable's height. updateFocusMarker uses 0.8 for the plain highlight.
        Marker anchoredMarker = marker.setAnchor(9).setRatio(0.5F, 0.8529F);
        anchoredMarker.mapEngine = this.fragmentContext.getDelegate();
        Marker markerShow = anchoredMarker.addToMap();
        this.view.getMapContainer().getMapCenter().setHaltMarker(markerShow);
    }

    /**
     * True installs the plain highlight drawable, false installs the red one, each as the map
     * center's click marker. A new marker is added to the map on each call.
     */
    private void updateFocusMarker(boolean z) {
        Marker marker;
        if (z) {
            int resId = ThemeUtils.isNightMode() ? R.drawable.b_poi_hl_night : R.drawable.b_poi_hl;
            Marker created = Marker.createDotMarker(true);
            created.resId = resId;
            Marker anchored = created.setAnchor(9).setRatio(0.5F, 0.8F);
            anchored.mapEngine = this.fragmentContext.getDelegate();
            marker = anchored.addToMap();
        } else {
            int resId = ThemeUtils.isNightMode() ? R.drawable.b_poi_red_hl_night : R.drawable.b_poi_red_hl;
            Marker created = Marker.createDotMarker(true);
            created.resId = resId;
            Marker anchored = created.setAnchor(9).setRatio(0.5F, 0.8529F);
            anchored.mapEngine = this.fragmentContext.getDelegate();
            marker = anchored.addToMap();
        }
        this.view.getMapContainer().getMapCenter().setClickMarker(marker);
    }

    @Override
    public final void clearOverlays() {
        this.mapOverlay.clearFocusOverlay();
        this.mapOverlay.clearChildOverlay();
        this.mapOverlay.clearRoadAoiOverlay();
        this.mapOverlay.clearParkOverlay();
        this.mapOverlay.clearPolygonOverlay();
    }

    @Override
    public final void onSearchBarClick() {
        if (this.voiceProcess) {
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            nodeFragmentBundle.putInt("search_from", 0);
            nodeFragmentBundle.putObject("keyword", this.searchResult.mKeyword);
            this.fragmentContext.getFragmentContainerManager().startFragment(AutoSearchFragment.class, nodeFragmentBundle);
            return;
        }
        NodeFragmentBundle nodeFragmentBundle2 = new NodeFragmentBundle();
        nodeFragmentBundle2.putInt("search_from", this.searchFrom);
        nodeFragmentBundle2.putString("keyword", this.searchResult.mKeyword);
        nodeFragmentBundle2.putBoolean("need_show_sugg", true);
        // Search page type 2 replaces this page with the around search and passes the map bounds.
        // Other types open the from-other search on top. Origins 1 to 4 map to request codes 1001,
        // 1002, 1011 and 1021, which onFragmentResult forwards; any other origin expects no
        // result.
        if (this.searchPageType == 2) {
            nodeFragmentBundle2.putObject("map_rect", this.mapCenterRect);
            nodeFragmentBundle2.putBoolean("draw_center", true);
            nodeFragmentBundle2.putInt("search_type", 1);
            if (this.searchFrom == 1) {
                this.fragmentContext.getFragmentContainerManager().replaceFragment(AutoSearchAroundFragment.class, nodeFragmentBundle2, 1001);
            } else if (this.searchFrom == 2) {
                this.fragmentContext.getFragmentContainerManager().replaceFragment(AutoSearchAroundFragment.class, nodeFragmentBundle2, 1002);
            } else if (this.searchFrom == 3) {
                this.fragmentContext.getFragmentContainerManager().replaceFragment(AutoSearchAroundFragment.class, nodeFragmentBundle2, 1011);
            } else if (this.searchFrom == 4) {
                this.fragmentContext.getFragmentContainerManager().replaceFragment(AutoSearchAroundFragment.class, nodeFragmentBundle2, 1021);
            } else {
                this.fragmentContext.getFragmentContainerManager().replaceFragment(AutoSearchAroundFragment.class, nodeFragmentBundle2);
            }
        } else if (this.searchFrom == 1) {
            this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchFromOtherFragment.class, nodeFragmentBundle2, 1001);
        } else if (this.searchFrom == 2) {
            this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchFromOtherFragment.class, nodeFragmentBundle2, 1002);
        } else if (this.searchFrom == 3) {
            this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchFromOtherFragment.class, nodeFragmentBundle2, 1011);
        } else if (this.searchFrom == 4) {
            this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchFromOtherFragment.class, nodeFragmentBundle2, 1021);
        } else {
            this.fragmentContext.getFragmentContainerManager().startFragment(AutoSearchFragment.class, nodeFragmentBundle2);
        }
    }

    @Override
    public final void onMovePoiConfirm() {
        if (this.pendingPoi != null) {
            this.currentPoi = this.pendingPoi;
            this.view.showPoiDetail(this.currentPoi);
            Marker marker = Marker.createDotMarker(false);
            marker.mapEngine = this.view.getMapContainer();
            marker.resId = ThemeUtils.isNightMode() ? R.drawable.b_poi_red_hl_night : R.drawable.b_poi_red_hl;
            Marker focusMarker = marker.setAnchor(9).setRatio(0.5F, 0.8529F).addToMap();
            this.view.getMapContainer().getMapCenter().drawCenter(this.currentPoi.getPoint(), focusMarker);
            StatisticsLogger.log("P00036", "B015");
        }
    }

    @Override
    public final void onPoiListItemClick(int index) {
        Logger.logDebug(TAG, "ReverseLOG onPoiListItemClick mPoiRequeryId={?}", Integer.valueOf(this.poiRequeryId));
        // Only the statistics log looks at an empty id on the first item. It throws if poiList is
        // empty.
        if (index == 0 && TextUtils.isEmpty(this.poiList.get(0).getId())) {
            StatisticsLogger.log("P00036", "B021");
        }
        // Tapping the item that is already focused opens its detail. If a drag result is pending,
        // focus is first restored without recentring or redrawing children.
        if (index == SearchController.getInstance().getFocusedPoiIndex()) {
            POI poi = this.poiList.get(index);
            if (this.pendingPoi != null) {
                this.shouldCenter = false;
                restoreFocusedPoi();
            }
            this.view.showPoi(poi, index, true);
            queryChargingInfo(poi);
            StatisticsLogger.log("P00036", "B014");
            this.view.switchToDetail();
        } else {
            // A different item drops child focus and selects the new parent. Station mode keeps
            // the list closed, and other modes move the page to state 2.
            this.childIndex = -1;
            selectPoi(index, false, false);
            if (this.stationMode) {
                this.view.showList(false);
            } else {
                this.view.setPageState(2);
            }
        }
        // Whichever branch ran, a pending drag result no longer applies after a list tap.
        this.pendingPoi = null;
    }

    @Override
    public final void onChildPoiClick(int parentIndex, int clickedChildIndex, boolean fromMap) {
        Logger.logDebug(TAG, "ReverseLOG onChildPoiClick mPoiRequeryId={?}", Integer.valueOf(this.poiRequeryId));
        // In station mode, child clickedChildIndex under parent parentIndex is always selected.
        // Otherwise, tapping the focused child again outside around mode toggles back to parent
        // parentIndex without redrawing its children.
        if (this.stationMode) {
            this.childIndex = clickedChildIndex;
            this.childClicked = fromMap;
            selectPoi(clickedChildIndex, true, false);
        } else {
            this.view.hideSubList();
            if (this.childIndex == clickedChildIndex && !isAroundMode()) {
                this.childIndex = -1;
                this.shouldCenter = false;
                selectPoi(parentIndex, false, false);
            } else {
                this.childIndex = clickedChildIndex;
                this.childClicked = fromMap;
                selectPoi(clickedChildIndex, true, false);
            }
        }
        // selectPoi has just updated currentPoi, so the favorite button reflects the POI that is
        // now focused.
        FavoriteBLManager.getInstance();
        boolean isFavorite = FavoriteBLManager.isFavorite(this.currentPoi);
        this.view.setFavoriteState(isFavorite);
    }

    @Override
    public final void onTrafficRetry() {
        requestTrafficDetail();
    }

    @Override
    public final void onFavoriteClick() {
        if (this.currentPoi != null) {
            String string = AppContextHolder.appContext.getString(R.string.getting_address);
            boolean requesting = this.reverseGeocoder.isRequesting;
            boolean isFavorite = false;
            if (requesting) {
                ToastUtil.show(string);
            } else {
                FavoriteBLManager.getInstance();
                if (!FavoriteBLManager.isFavorite(this.currentPoi)) {
                    StatisticsLogger.log("P00001", "B021");
                    ToastUtil.show(this.fragmentContext.getContext().getResources().getString(R.string.save_ok));
                    SearchOverlayController searchOverlayController = this.mapOverlay;
                    POI poi = this.currentPoi;
                    Logger.logDebug(SearchOverlayController.TAG, "addFavoritePoint");
                    FavoriteOverlayBLManager.getInstance().saveAndAddFavorite(searchOverlayController.mapEngine, poi);
                } else {
                    SearchOverlayController searchOverlayController = this.mapOverlay;
                    POI poi = this.currentPoi;
                    Logger.logDebug(SearchOverlayController.TAG, "removeFavoritePoint");
                    FavoriteOverlayBLManager.getInstance();
                    FavoriteOverlayBLManager.removeFavoriteOverlay(searchOverlayController.mapEngine, poi);
                    POI removedPoi = this.currentPoi;
                    StatisticsLogger.log("P00001", "B040");
                    FavoriteBLManager.getInstance();
                    FavoriteBLManager.removeFavorite(removedPoi);
                    ToastUtil.show(this.fragmentContext.getContext().getResources().getString(R.string.save_cancel));
                }
                FavoriteBLManager.getInstance();
                isFavorite = FavoriteBLManager.isFavorite(this.currentPoi);
            }
            this.view.setFavoriteState(isFavorite);
        }
        // The page type 3 statistic is logged even when there is no current POI.
        if (this.view.getPageType() == 3) {
            StatisticsLogger.log("P00082", "B005");
        }
    }

    @Override
    public final void onSearchAroundClick() {
        this.fromAround = true;
        String string = AppContextHolder.appContext.getString(R.string.getting_address);
        if (this.reverseGeocoder.isRequesting) {
            ToastUtil.show(string);
        } else {
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            nodeFragmentBundle.putInt("search_from", this.searchFrom);
            nodeFragmentBundle.putObject("around_poi", this.currentPoi);
            // Uses the same origin to request-code mapping as onSearchBarClick, with currentPoi as
            // the center of the around search.
            if (this.searchFrom == 3) {
                this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchAroundCategoryFragment.class, nodeFragmentBundle, 1011);
            } else if (this.searchFrom == 4) {
                this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchAroundCategoryFragment.class, nodeFragmentBundle, 1021);
            } else if (this.searchFrom == 1) {
                this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchAroundCategoryFragment.class, nodeFragmentBundle, 1001);
            } else if (this.searchFrom == 2) {
                this.fragmentContext.getFragmentContainerManager().openFragment(AutoSearchAroundCategoryFragment.class, nodeFragmentBundle, 1002);
            } else {
                this.fragmentContext.getFragmentContainerManager().startFragment(AutoSearchAroundCategoryFragment.class, nodeFragmentBundle);
            }
        }
        if (this.view.getPageType() == 3) {
            StatisticsLogger.log("P00082", "B006");
        }
    }

    @Override
    public final void onSelectResultClick() {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putObject("result_poi", this.currentPoi);
        this.fragmentContext.getFragmentContainerManager().getCurrentFragment().setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
        this.fragmentContext.getFragmentContainerManager().getCurrentFragment().finishFragment();
    }

    @Override
    public final void onConfirmResultClick() {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putObject("result_poi", this.currentPoi);
        this.fragmentContext.getFragmentContainerManager().getCurrentFragment().setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
        this.fragmentContext.getFragmentContainerManager().getCurrentFragment().finishFragment();
    }

    @Override
    public final void onNaviClick() {
        String string = AppContextHolder.appContext.getString(R.string.getting_address);
        if (this.reverseGeocoder != null && this.reverseGeocoder.isRequesting) {
            ToastUtil.show(string);
        } else {
            PageNavigator.setVoiceMode(this.voiceProcess);
            DriveService driveService = (DriveService) this.fragmentContext.getServiceByName("module_service_drive");
            if (this.view.getPageType() == 4) {
                driveService.startDriveTo(this.fragmentContext, this.currentPoi, new SearchAreaCallback(this), true, false);
            } else {
                driveService.startDriveTo(this.fragmentContext, this.currentPoi, new SearchAreaCallback(this), true, true);
            }
        }
        if (this.view.getPageType() == 3) {
            StatisticsLogger.log("P00082", "B004");
        }
    }

    @Override
    public final void onClassifyShow() {
        String keyword = "";
        if (this.searchResult != null) {
            keyword = this.searchResult.mKeyword;
        }
        JSONObject logParams = new JSONObject();
        try {
            logParams.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsLogger.logWithParams("P00036", "B018", logParams);
    }

    @Override
    public final void onClassifyItemClick(String type, String text, String classifyData) {
        // Ignored while the host is closing, when classifyData is empty, or when there is no
        // request wrapper to refine.
        if (!this.fragment.isRemoving()) {
            if (!TextUtils.isEmpty(classifyData) && this.searchResult != null && this.searchResult.mWrapper != null) {
                String currentKeywords = this.searchResult.mWrapper.keywords;
                JSONObject logParams = new JSONObject();
                try {
                    logParams.put("keyword", currentKeywords);
                    logParams.put("type", type);
                    logParams.put("text", text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsLogger.logWithParams("P00036", "B019", logParams);
                // The wrapper is cloned so the shown result's request is left unchanged. Page 1 is
                // forced because onSearchResult and updateClassifyList refresh the classify list
                // only for page 1.
                PoiSearchUrlWrapper clone = this.searchResult.mWrapper.clone();
                clone.classify_data = classifyData;
                clone.pagenum = 1;
                PoiSearchManager poiSearchManager = new PoiSearchManager();
                SearchPoiRequest searchPoiRequest = new SearchPoiRequest(this.view.getSearchContext(), clone);
                searchPoiRequest.listener = new SearchResultListener(this.view);
                // The reply reaches this presenter through the view and onSearchResult. The
                // listener only hides the loading state or shows a toast.
                poiSearchManager.search(clone, searchPoiRequest);
            }
        }
    }

    @Override
    public final void onListModeChanged(boolean listMode) {
        resetFromAroundFlag();
        // listMode true shows the list; false shows the map detail.
        this.forceAroundMode = listMode;
        // With a single result, a page other than type 3 shows the first POI as a single-result
        // card, and page type 3 goes back to the list.
        if (isSingleResult()) {
            if (this.view.getPageType() != 3) {
                restoreFocusedPoi();
                this.view.setPageState(3);
                this.view.showSinglePoi(this.poiList.get(0));
                this.view.setSearchResult(this.searchResult);
                queryChargingInfo(this.currentPoi);
            } else {
                onBackToList();
            }
        } else {
            if (this.view.getPageType() != 3) {
                restoreFocusedPoi();
            }
            // The focused index is read after focus was restored and written back after showList,
            // so the list and the detail both use that same index.
            int focusedPoiIndex = SearchController.getInstance().getFocusedPoiIndex();
            if (listMode) {
                this.view.showList(listMode);
                this.view.setBundle(this.fragmentBundle);
                SearchController.getInstance().setFocusedPoiIndex(focusedPoiIndex);
                this.view.setKeyword(this.searchResult.mKeyword);
                this.view.setClassifyList(this.classifyList, false);
                SearchResultMapView searchResultMapView = this.view;
                this.poiList.get(SearchController.getInstance().getFocusedPoiIndex());
                searchResultMapView.scrollToItem(SearchController.getInstance().getFocusedPoiIndex());
            } else {
                this.view.showList(listMode);
                SearchController.getInstance().setFocusedPoiIndex(focusedPoiIndex);
                this.view.showPoiWithChildMode(this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()), SearchController.getInstance().getFocusedPoiIndex(), -1, listMode);
            }
        }
        // Switching modes discards both a pending drag result and any saved target.
        this.pendingPoi = null;
        this.pendingTargetPoi = null;
    }

    /**
     * True when the host reports a changed screen or list mode was forced on.
     */
    private boolean isAroundMode() {
        return this.fragment.isScreenChanged() || this.forceAroundMode;
    }

    @Override
    public final void onBackToList() {
        this.view.backToList();
    }

    @Override
    public final void queryChargingInfo(POI poi) {
        if (AppContextHolder.isNetworkAvailable() && "011100".equals(poi.getType())) {
            ISearchPoiData iSearchPoiData = poi.as(ISearchPoiData.class);
            if (iSearchPoiData != null && iSearchPoiData.getDeepInfoData() != null) {
                showChargingInfo(iSearchPoiData.getDeepInfoData().getGDeepinfoPoi());
                return;
            }
            DeepInfoCallback deepInfoCallback = new DeepInfoCallback(this);
            deepInfoCallback.poi = poi;
            new PoiSearchManager((ServiceRegistry) this.fragment.getHostContext()).queryDeepInfo(poi.getId(), poi.getPoint(), deepInfoCallback, 0);
        }
    }

    @Override
    public final boolean hasClassifyInfo() {
        return this.classifyList != null && this.classifyList.size() > 0;
    }

    @Override
    public final boolean isSingleResultMode() {
        if (this.searchResult == null || this.searchResult.searchInfo == null) {
            return false;
        }
        if (this.searchResult.searchInfo.poiTotalSize > 1) {
            return false;
        }
        return this.searchResult.searchInfo.poiTotalSize != 1 || !CitySuggestionUtil.isUniqueResult(this.searchResult);
    }

    @Override
    public final void onSearchResult(SearchResult result, boolean z) {
        if (z) {
            this.searchResult = result;
            this.poiList = CitySuggestionUtil.getPoiList(this.searchResult);
            updateClassifyList(this.searchResult);
            this.childIndex = -1;
            this.needsFit = true;
            SearchController.getInstance().setFocusChildIndex(-1);
            SearchController.getInstance().setFocusStationIndex(-1);
            refreshOverlayData();
            selectPoi(0, false, false);
            this.pendingPoi = null;
            if (isAroundMode()) {
                this.view.showFullList();
            } else {
                this.view.setPageState(2);
            }
            focusFirstPoi();
            // The classify list is pushed with the second argument true only for the first results
            // page, so later pages keep the existing filter list.
            if (this.searchResult != null && this.searchResult.mWrapper != null && this.searchResult.mWrapper.pagenum == 1) {
                this.view.setClassifyList(this.classifyList, true);
            }
        }
    }

    @Override
    public final void onFavoritesChanged() {
        if (this.fragment == this.fragmentContext.getFragmentContainerManager().getCurrentFragment()) {
            FavoriteOverlayBLManager.getInstance();
            FavoriteOverlayBLManager.showFavoritesOnMap(this.view.getMapContainer());
        }
    }

    private void readBundle(NodeFragmentBundle nodeFragmentBundle) {
        // A null bundle keeps the previous search result and POI list but resets origin and page
        // type to 0.
        this.fragmentBundle = nodeFragmentBundle;
        if (this.fragmentBundle != null) {
            this.mapCenterRect = (Rect) this.fragmentBundle.getObject("map_center_rect");
            this.searchResult = (SearchResult) this.fragmentBundle.getObject("poi_search_result");
            this.poiList = (List) this.fragmentBundle.getObject("poi_list");
            this.searchFrom = this.fragmentBundle.getInt("search_from", 0);
            this.searchPageType = this.fragmentBundle.getInt("search_page_type", 0);
            this.voiceProcess = this.fragmentBundle.getBoolean("voice_process", false);
        } else {
            this.searchFrom = 0;
            this.searchPageType = 0;
        }
        // When the bundle has a result but no list, the list is derived with type 1 and flagged
        // for rebuild. A list already present, or no result at all, leaves the flag off.
        if (this.poiList != null || this.searchResult == null) {
            this.needsPoiRebuild = false;
        } else {
            this.poiList = CitySuggestionUtil.getPoiListByType(this.searchResult, 1);
            this.needsPoiRebuild = true;
        }
        // Writes the result and list back into the bundle, so it carries the derived list as well.
        if (this.fragmentBundle != null) {
            this.fragmentBundle.putObject("poi_search_result", this.searchResult);
            this.fragmentBundle.putObject("poi_list", this.poiList);
        }
        updateClassifyList(this.searchResult);
    }

    private void applySearchState() {
        // Snapshots child focus before the view is reconfigured. Requires a non-null search result
        // and bundle.
        this.savedFocusIndex = this.childIndex;
        this.savedChildFlag = this.childClicked;
        this.view.setSearchFrom(this.searchFrom);
        this.view.setBundle(this.fragmentBundle);
        this.view.setKeyword(this.searchResult.mKeyword);
        this.view.setClassifyList(this.classifyList, false);
        this.view.refreshLayout();
        // A fresh bundle always starts outside forced around mode and with fromAround cleared.
        this.forceAroundMode = false;
        resetFromAroundFlag();
    }

    private void resetFromAroundFlag() {
        // Keeps the flag and the bundle's "from_around" entry in step. Requires a non-null bundle.
        this.fromAround = false;
        this.fragmentBundle.putBoolean("from_around", this.fromAround);
    }

    private void saveSelection() {
        // Page type 2 saves the pending drag POI, type 3 saves nothing, and any other type saves
        // the current POI as the target applyFocus restores.
        if (this.view.getPageType() == 2) {
            this.pendingTargetPoi = this.pendingPoi;
        } else if (this.view.getPageType() == 3) {
            this.pendingTargetPoi = null;
        } else {
            this.pendingTargetPoi = this.currentPoi;
        }
        this.grandSonIndex = this.view.getDetailPanel().getFocusIndex();
        // When a scene tag is focused but no target was saved, the current POI is kept for redraw.
        // For example, page type 3 with tag index 2 sets deferredPoi to currentPoi and
        // grandSonIndex to 2.
        if (this.grandSonIndex > 0 && this.pendingTargetPoi == null) {
            this.deferredPoi = this.currentPoi;
        }
    }

    /**
     * aroundMode is true in around mode. If no target was saved, the parent last tapped on the map
     * is reselected and child and station focus are kept; otherwise the previous focus is restored.
     */
    private void applyFocus(boolean aroundMode) {
        // Turns off the map center's fly end point before focus is redrawn.
        this.view.getMapContainer().getMapCenter().setFlyEndPointEnable(false);
        this.mapOverlay.prepare();
        // Overlay data is rebuilt only when there are parents to draw.
        if (this.poiList != null && this.poiList.size() > 0) {
            refreshOverlayData();
        }
        if (aroundMode && this.pendingTargetPoi == null) {
            selectPoi(this.parentClickIndex, false, aroundMode);
        } else {
            restoreFocusedPoi();
        }
        if (this.pendingTargetPoi != null) {
            GeoPoint carPoint = this.view.getMapContainer().getCarPosition().getLatestPos();
            // The marker is drawn only when the point differs from the car's. The car's own
            // point skips it, but the map is still centered below.
            if (carPoint.x != this.pendingTargetPoi.getPoint().x || carPoint.y != this.pendingTargetPoi.getPoint().y) {
                ISearchPoiData iSearchPoiData = this.pendingTargetPoi.as(ISearchPoiData.class);
                // Traffic POIs and page types 5, 6 and 7 get drawCenter mode 3 without the
                // selected-POI card. Other pages show the card and use mode 2.
                if (iSearchPoiData.as(TrafficPOI.class).getTrafficDetail() != null || this.view.getPageType() == 7 || this.view.getPageType() == 6 || this.view.getPageType() == 5) {
                    this.view.getMapContainer().getMapCenter().drawCenter(3, true, null, this.pendingTargetPoi.getPoint());
                } else {
                    this.view.showSelectedPoi(this.pendingTargetPoi);
                    this.view.getMapContainer().getMapCenter().drawCenter(2, true, null, this.pendingTargetPoi.getPoint());
                }
            }
            // The map centers on the saved target even when no marker was drawn, and the target is
            // used up.
            this.fragmentContext.getDelegate().setCenter(this.pendingTargetPoi.getPoint().x, this.pendingTargetPoi.getPoint().y);
            this.pendingTargetPoi = null;
        } else {
            focusFirstPoi();
        }
        // A deferred POI becomes current again and its marker is redrawn without an end marker.
        if (this.deferredPoi != null) {
            this.view.getMapContainer().getMapCenter().drawCenter(this.deferredPoi.getPoint(), null);
            this.currentPoi = this.deferredPoi;
            this.deferredPoi = null;
        }
        if (this.grandSonIndex > 0) {
            // The scene tag focus is restored once and then reset to -1, so a later resume does
            // not restore it again.
            this.view.getDetailPanel().restoreFocusIndex(this.grandSonIndex);
            this.grandSonIndex = -1;
        }
    }

    private void focusFirstPoi() {
        // Only single-result mode shows the first POI as a card and queries its charging info.
        if (isSingleResult() && this.poiList != null && this.poiList.size() > 0) {
            this.view.showSinglePoi(this.poiList.get(0));
            this.view.setSearchResult(this.searchResult);
            queryChargingInfo(this.poiList.get(0));
        }
    }

    private void refreshOverlayData() {
        // resetShowType may replace poiList, so it runs before loadChildPois builds childPoiList
        // from the focused parent. The map is unlocked last.
        resetShowType();
        fitMapToResults();
        loadChildPois();
        moveMapToCenterRect();
        addJourneyPoints();
        this.fragmentContext.getDelegate().setMapLocked(false);
    }

    /**
     * With isChild false, index is a parent index into poiList. With isChild true, index is a child
     * index into childPoiList under the parent already focused. keepChildFocus keeps the
     * controller's child and station focus when a parent is reselected, as applyFocus does in around mode. The counter is bumped
     * before the null check, so even an early return invalidates pending replies.
     */
    private void selectPoi(int index, boolean isChild, boolean keepChildFocus) {
        // Every selection makes pending reverse-geocode and traffic replies stale.
        this.poiRequeryId++;
        PageNavigator.setVoiceMode(this.voiceProcess);
        this.view.hideScenePanel();
        if (this.searchResult == null) {
            return;
        }
        loadChildPois();
        // Only a parent selection moves the controller's focused index. A child selection relies
        // on the parent that is already focused.
        if (!isChild) {
            this.childIndex = -1;
            SearchController.getInstance().setFocusedPoiIndex(index);
            if (!keepChildFocus) {
                SearchController.getInstance().setFocusChildIndex(-1);
                SearchController.getInstance().setFocusStationIndex(-1);
            }
        }
        // Nothing further happens when the focused index is -1, out of range, or points at a null
        // entry.
        if (this.poiList != null && SearchController.getInstance().getFocusedPoiIndex() != -1 && SearchController.getInstance().getFocusedPoiIndex() < this.poiList.size() && this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()) != null) {
            ISearchPoiData iSearchPoiData = this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()).as(ISearchPoiData.class);
            this.currentPoi = iSearchPoiData;
            if (iSearchPoiData != null) {
                if (isChild) {
                    // An out-of-range child index falls back to the first child; e.g. with three
                    // children, index 5 selects child 0.
                    if (index >= this.childPoiList.size() || index < 0) {
                        index = 0;
                    }
                    this.mapOverlay.focusPoi(SearchController.getInstance().getFocusedPoiIndex());
                    // childType 2 focuses a child POI and childType 1 focuses a station, which
                    // also zooms in. For any other type currentPoi stays the parent data, but the
                    // render and scene query still run.
                    if (iSearchPoiData.getPoiChildrenInfo().childType == 2) {
                        SearchController.getInstance().setFocusChildIndex(index);
                        SearchController.getInstance().setFocusStationIndex(-1);
                        this.mapOverlay.focusChild(index);
                        // A pause leaves skipMapMove set, so the first child selection after it
                        // keeps the running animation and clears the flag instead.
                        if (this.skipMapMove) {
                            this.skipMapMove = false;
                        } else {
                            this.fragmentContext.getDelegate().cancelAnimation();
                        }
                        this.currentPoi = this.childPoiList.get(index);
                    } else if (iSearchPoiData.getPoiChildrenInfo().childType == 1) {
                        SearchController.getInstance().setFocusStationIndex(index);
                        SearchController.getInstance().setFocusChildIndex(-1);
                        this.mapOverlay.focusChild(index);
                        zoomToStationLevel();
                        this.currentPoi = this.childPoiList.get(index);
                    }
                    this.fragmentContext.getDelegate().requestRender();
                    // Each child selection refreshes the car-scene tags for the newly focused POI.
                    queryCarScene(this.currentPoi.as(ISearchPoiData.class));
                } else {
                    // The parent path draws the parent's children unless suppressed. centerOnPoi
                    // then resets currentPoi to the list entry.
                    if (this.shouldCenter) {
                        showChildren(index);
                    }
                    centerOnPoi();
                }
                // With a saved target, page type 4 makes the target current and no center marker
                // is drawn here. Otherwise the center is drawn without an end marker.
                if (this.pendingTargetPoi != null) {
                    this.currentPoi = this.view.getPageType() == 4 ? this.pendingTargetPoi : this.currentPoi;
                } else {
                    this.view.getMapContainer().getMapCenter().drawCenterWithoutEndMarker(this.currentPoi.getPoint());
                }
                // The normal path replaces polygon, park and road AOI overlays with the focused
                // parent's geometry. A suppressed call skips them and sets shouldCenter back to
                // true for the next call.
                if (this.shouldCenter) {
                    this.mapOverlay.clearPolygonOverlay();
                    this.mapOverlay.clearParkOverlay();
                    this.mapOverlay.clearRoadAoiOverlay();
                    showPolygonBounds(iSearchPoiData);
                    showParkGeometry(iSearchPoiData);
                    showRoadAoi(iSearchPoiData);
                    return;
                }
                this.shouldCenter = true;
            }
        }
    }

    private void moveMapToCenterRect() {
        // Integer midpoint of the rectangle. For example, left 100, right 300, top 50, bottom 150
        // gives the point (200, 100).
        if (this.mapCenterRect != null) {
            GeoPoint geoPoint = new GeoPoint();
            geoPoint.x = this.mapCenterRect.left + ((this.mapCenterRect.right - this.mapCenterRect.left) / 2);
            geoPoint.y = this.mapCenterRect.top + ((this.mapCenterRect.bottom - this.mapCenterRect.top) / 2);
            this.mapOverlay.drawAroundCenter(geoPoint);
        }
    }

    private void restoreFocusedPoi() {
        // A focused child is reselected along with its parent's children, unless centering is
        // suppressed. Otherwise the focused parent is reselected, or parent 0 when there is none.
        if (this.childIndex != -1) {
            if (this.shouldCenter) {
                showChildren(SearchController.getInstance().getFocusedPoiIndex());
            }
            selectPoi(this.childIndex, true, false);
            return;
        }
        int focusedPoiIndex = SearchController.getInstance().getFocusedPoiIndex();
        if (focusedPoiIndex == -1) {
            focusedPoiIndex = 0;
        }
        selectPoi(focusedPoiIndex, false, false);
    }

    /**
     * Adds every result POI to the overlay and, only while needsFit is set, animates the camera
     * once to frame them.
     */
    private void fitMapToResults() {
        if (this.searchResult == null) {
            return;
        }
        this.nightMode = ThemeUtils.isNightMode();
        List<POI> resultPois = CitySuggestionUtil.getPoiList(this.searchResult);
        if (resultPois == null) {
            return;
        }
        // IDQ queries always focus the first result.
        if (this.searchResult.mWrapper != null && this.searchResult.mWrapper.query_type != null && "IDQ".equals(this.searchResult.mWrapper.query_type)) {
            SearchController.getInstance().setFocusedPoiIndex(0);
        }
        this.mapOverlay.clearPoiOverlay();
        this.mapOverlay.addPois(resultPois);
        float fitZoom = -1.0f;
        SearchResult result = this.searchResult;
        if (resultPois.size() > 0) {
            GeoPoint point = resultPois.get(0).getPoint();
            int x;
            int y;
            // The fallback center is the car position for origin 3 and the map center otherwise.
            // The first POI's point overrides it when present.
            if (this.searchFrom == 3) {
                x = this.view.getMapContainer().getCarPosition().getLatestPos().x;
                y = this.view.getMapContainer().getCarPosition().getLatestPos().y;
            } else {
                x = this.fragmentContext.getDelegate().getCenterX();
                y = this.fragmentContext.getDelegate().getCenterY();
            }
            float currentZoom = this.fragmentContext.getDelegate().getZoomLevel();
            int anchorX = this.fragmentContext.getDelegate().getAnchorX();
            int anchorY = this.fragmentContext.getDelegate().getAnchorY();
            if (point != null) {
                x = point.x;
                y = point.y;
            }
            if (this.needsFit) {
                Rect rect;
                // A view region holds two corners as four values. Its fit zoom is lowered by 0.5.
                // Show type 1 centers on the first POI, and other show types center on the
                // region's midpoint.
                if (result.searchInfo.lqiiInfo.viewRegion != null) {
                    Double[] viewRegion = result.searchInfo.lqiiInfo.viewRegion;
                    GeoPoint geoPoint = new GeoPoint(viewRegion[0].doubleValue(), viewRegion[1].doubleValue());
                    GeoPoint geoPoint2 = new GeoPoint(viewRegion[2].doubleValue(), viewRegion[3].doubleValue());
                    fitZoom = this.fragmentContext.getDelegate().getZoomForBounds(geoPoint.x, geoPoint.y, geoPoint2.x, geoPoint2.y) - 0.5f;
                    if (SearchController.getInstance().getPoiShowType() == 1) {
                        GeoPoint firstPoint = resultPois.get(0).getPoint();
                        x = firstPoint.x;
                        y = firstPoint.y;
                        rect = null;
                    } else {
                        rect = new Rect(geoPoint.x, geoPoint.y, geoPoint2.x, geoPoint2.y);
                    }
                } else {
                    // Without a view region, the bounding box starts at the first POI (or the
                    // fallback center) and grows over all POIs, with the fit zoom lowered by 1.
                    // For example, points with x 100 and 300 and y 50 and 250 center at (200,
                    // 150).
                    if (resultPois.size() > 1) {
                        int minX = x;
                        int maxX = minX;
                        int minY = y;
                        int maxY = minY;
                        for (POI next : resultPois) {
                            minX = Math.min(minX, next.getPoint().x);
                            minY = Math.min(minY, next.getPoint().y);
                            maxX = Math.max(maxX, next.getPoint().x);
                            maxY = Math.max(maxY, next.getPoint().y);
                        }
                        rect = new Rect(minX, minY, maxX, maxY);
                        fitZoom = this.fragmentContext.getDelegate().getZoomForBounds(minX, minY, maxX, maxY) - 1.0f;
                    } else {
                        rect = null;
                    }
                    // A single result is shown at a fixed zoom of 17.
                    if (resultPois.size() == 1) {
                        fitZoom = 17.0f;
                    }
                }
                // A fit zoom of 0 or below, including the initial -1, keeps the current zoom.
                float targetZoom = fitZoom > 0.0f ? fitZoom : currentZoom;
                if (rect != null) {
                    x = rect.centerX();
                    y = rect.centerY();
                }
                this.fragmentContext.getDelegate().animateTo(x, y, targetZoom, anchorX, anchorY);
                this.needsFit = false;
            }
        }
    }

    private void addJourneyPoints() {
        // Journey points come from the shared DataTransfer store and are drawn only when the list
        // is non-empty.
        List list = (List) DataTransfer.getInstance().getData(DataTransfer.DataType.ADD_JOURNEY_POINTS);
        if (list != null && list.size() > 0) {
            this.mapOverlay.addJourneyPoints(list);
        }
    }

    private void showParkGeometry(POI poi) {
        if (this.mapOverlay != null && this.fragmentContext != null) {
            // Only POIs whose type starts with "15090" get park geometry. When the adapter's
            // boolean value 10000 is set, the map is zoomed to at least 18 after the overlay is
            // posted.
            if (poi != null && poi.getType() != null && poi.getType().startsWith("15090")) {
                this.mapOverlay.showParkInfo(poi.as(ISearchPoiData.class).getParkInfo(), poi.getPoint());
                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.appContext).getService("module_service_adapter")).getBooleanValue(10000)) {
                    this.fragmentContext.getDelegate().post(new Runnable() {
                        @Override
                        public final void run() {
                            if (AutoSearchResultMapPresenter.this.fragmentContext != null && AutoSearchResultMapPresenter.this.fragmentContext.getDelegate() != null && AutoSearchResultMapPresenter.this.fragmentContext.getDelegate().getZoomLevel() < 18) {
                                AutoSearchResultMapPresenter.this.fragmentContext.getDelegate().animateZoomTo(18.0f);
                                Logger.logDebug(AutoSearchResultMapPresenter.TAG, "SCALE showParkGeometry animateZoomTo(18)");
                            }
                        }
                    });
                }
            }
        }
    }

    private void showRoadAoi(POI poi) {
        // Road AOI bounds are read from the POI extras under "poi_roadaoi_bounds" and drawn only
        // when present.
        if (poi != null && poi.getPoiExtra() != null && poi.getPoiExtra().get("poi_roadaoi_bounds") != null) {
            ArrayList arrayList = (ArrayList) poi.getPoiExtra().get("poi_roadaoi_bounds");
            if (this.mapOverlay != null && arrayList != null) {
                this.mapOverlay.addRoadAoiBounds(arrayList);
            }
        }
    }

    private void showPolygonBounds(POI poi) {
        if (poi != null && this.mapOverlay != null) {
            // Polygon bounds come from the "poi_polygon_bounds" extra and are skipped when that
            // entry or the extras are missing.
            if (!(poi.getPoiExtra() == null || poi.getPoiExtra().get("poi_polygon_bounds") == null)) {
                this.mapOverlay.addPolygonBounds((ArrayList) poi.getPoiExtra().get("poi_polygon_bounds"));
            }
        }
    }

    private void zoomToStationLevel() {
        // Posted to the map delegate and raises the zoom to 17 only when it is below 17. A closer
        // zoom is kept.
        this.fragmentContext.getDelegate().post(new Runnable() {
            @Override
            public final void run() {
                if (AutoSearchResultMapPresenter.this.fragmentContext.getDelegate().getZoomLevel() < 17) {
                    AutoSearchResultMapPresenter.this.fragmentContext.getDelegate().animateZoomTo(17.0f);
                    Logger.logDebug(AutoSearchResultMapPresenter.TAG, "SCALE changeStationMapLevel animateZoomTo(17)");
                }
            }
        });
    }

    private void centerOnPoi() {
        int focusIndex;
        if (this.searchResult != null) {
            focusIndex = SearchController.getInstance().getFocusedPoiIndex();
        } else {
            focusIndex = -1;
        }
        // An out-of-range focus falls back to the first POI; for example, index 7 with five POIs
        // uses index 0. Requires a non-empty list.
        if (focusIndex >= this.poiList.size() || focusIndex < 0) {
            focusIndex = 0;
        }
        this.currentPoi = this.poiList.get(focusIndex);
        GeoPoint mapCenter = GeoPoint.glGeoPoint2GeoPoint(this.fragmentContext.getDelegate().getGlCenter());
        GeoPoint point = this.currentPoi.getPoint();
        // Refocusing happens only when the map center differs from the POI's point. A render is
        // always requested.
        if (mapCenter.getLatitude() != point.getLatitude() || mapCenter.getLongitude() != point.getLongitude()) {
            this.fragmentContext.getDelegate().cancelAnimation();
            this.mapOverlay.clearFocusPoint();
            this.mapOverlay.focusPoi(focusIndex);
        }
        this.fragmentContext.getDelegate().requestRender();
    }

    private void showChildren(int parentIndex) {
        // The child overlay is always cleared first, so index -1 or an out-of-range index leaves
        // no children drawn.
        this.mapOverlay.clearChildOverlay();
        if (parentIndex != -1 && this.poiList.size() > parentIndex) {
            ISearchPoiData iSearchPoiData = this.poiList.get(parentIndex).as(ISearchPoiData.class);
            // childType 1 draws the station list and childType 2 draws the child POI list. Any
            // other type or missing info draws nothing.
            if (iSearchPoiData.getPoiChildrenInfo() == null || iSearchPoiData.getPoiChildrenInfo().childType != 1) {
                if (iSearchPoiData.getPoiChildrenInfo() != null && iSearchPoiData.getPoiChildrenInfo().childType == 2 && iSearchPoiData.getPoiChildrenInfo() != null) {
                    this.mapOverlay.addChildPois((List) iSearchPoiData.getPoiChildrenInfo().poiList);
                }
            } else if (iSearchPoiData.getPoiChildrenInfo() != null) {
                this.mapOverlay.addStations((List) iSearchPoiData.getPoiChildrenInfo().stationList);
            }
        }
    }

    private void loadChildPois() {
        // Rebuilds childPoiList from the focused parent. childType 2 takes child POIs, and other
        // types with children info take the station list.
        if (this.poiList != null) {
            this.childPoiList.clear();
            int focusedPoiIndex = SearchController.getInstance().getFocusedPoiIndex();
            ISearchPoiData iSearchPoiData = null;
            if (focusedPoiIndex != -1 && SearchController.getInstance().getFocusedPoiIndex() < this.poiList.size() && this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()) != null) {
                iSearchPoiData = this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()).as(ISearchPoiData.class);
            }
            if (iSearchPoiData != null) {
                Collection collection = null;
                if (iSearchPoiData.getPoiChildrenInfo() == null || iSearchPoiData.getPoiChildrenInfo().childType != 2) {
                    if (iSearchPoiData.getPoiChildrenInfo() != null) {
                        collection = iSearchPoiData.getPoiChildrenInfo().stationList;
                    }
                } else {
                    collection = iSearchPoiData.getPoiChildrenInfo().poiList;
                }
                if (collection != null && collection.size() > 0) {
                    this.childPoiList.addAll(collection);
                } else if (SearchController.getInstance().getPoiShowType() != 1) {
                    SearchController.getInstance().setFocusChildIndex(-1);
                }
            }
        }
    }

    private void resetShowType() {
        // Runs only once after readBundle derived the list by type 1. It resets show type 0 and
        // reloads the full list.
        if (this.searchResult != null && this.needsPoiRebuild) {
            SearchController.getInstance().setPoiShowType(0);
            reloadPoiList();
            this.needsPoiRebuild = false;
        }
    }

    private void showChargingInfo(final DeepinfoPoi deepinfoPoi) {
        // Only deep info whose business is "charging" opens the panel, and the view call is made
        // through ThreadUtils.runOnUi.
        if (deepinfoPoi != null && "charging".equals(deepinfoPoi.business)) {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    AutoSearchResultMapPresenter.this.view.showChargingPanel(deepinfoPoi);
                }
            });
        }
    }

    private void requestTrafficDetail() {
        // With a network the page moves to state 5 and the request is sent. The callback
        // increments poiRequeryId, so any older reply is dropped. Without a network a toast
        // appears and the page moves to state 6.
        if (AppContextHolder.isNetworkAvailable()) {
            this.view.setPageState(5);
            AutoTrafficManager.getInstance().requestTrafficEventByPoiId(new AutoTrafficDetailCallback(this), this.currentPoi.getId());
            return;
        }
        ToastUtil.show(this.fragmentContext.getActivity().getString(R.string.error_check_network_and_retry));
        this.view.setPageState(6);
    }

    private void queryCarScene(POI poi) {
        // Cancels the previous scene request so that its reply cannot replace the new POI's tags.
        if (this.carSceneCallback != null) {
            this.carSceneCallback.cancel();
        }
        ISearchPoiData iSearchPoiData = poi.as(ISearchPoiData.class);
        String sceneParam = null;
        String type = iSearchPoiData.getType();
        // Only POIs whose type starts with "150104" or "150100" get scene tags. Other types leave
        // the panel's scene data unchanged.
        if (!TextUtils.isEmpty(type) && (type.startsWith("150104") || type.startsWith("150100"))) {
            sceneParam = "105,106,305";
        }
        if (!TextUtils.isEmpty(sceneParam)) {
            // Scene data cached on the POI by CarSceneCallback is reused without a new request.
            if (iSearchPoiData.getCarSceneData() != null) {
                handleCarSceneResult(iSearchPoiData.getCarSceneData(), iSearchPoiData);
                return;
            }
            this.carSceneListener = new CarSceneCallback(this, iSearchPoiData);
            CarSceneSearchParam carSceneSearchParam = new CarSceneSearchParam();
            carSceneSearchParam.setParam(iSearchPoiData.getId(), sceneParam);
            this.carSceneCallback = AppContextHolder2.search(new CarSceneSearchCallback(iSearchPoiData, this.carSceneListener), carSceneSearchParam);
        }
    }

    private void handleCarSceneResult(CarSceneData carSceneData, final ISearchPoiData iSearchPoiData) {
        Logger.logDebug(TAG, "GrandSon onGrandSonResult.");
        // A scene tag click with selected true reselects the current child; with selected false it
        // focuses a POI built from the tag.
        this.view.getDetailPanel().grandSonCallback = new PoiDetailPanel.GrandSonCallback() {
            @Override
            public final void onGrandSonClick(CarSceneData.TagBody tagBody, boolean selected) {
                // Collects each tag POI's point plus its entrances. For example, two POIs where
                // the first has three entrances give five points for the built POI.
                ArrayList<GeoPoint> arrayList = new ArrayList<>();
                List<ISearchPoiData> list = tagBody.poiList;
                for (int i = 0; i < list.size(); i++) {
                    POI poi = list.get(i);
                    arrayList.add(poi.getPoint());
                    if (poi.getEntranceList() != null && poi.getEntranceList().size() > 0) {
                        arrayList.addAll(poi.getEntranceList());
                    }
                }
                POI tagPoi = PoiFactory.createPoi(iSearchPoiData.getName() + tagBody.poi.getName(), tagBody.poi.getPoint());
                tagPoi.setAddr(tagBody.poi.getAddr());
                tagPoi.setEntranceList(arrayList);
                tagPoi.setId(tagBody.poi.getId());
                if (selected) {
                    AutoSearchResultMapPresenter.this.selectPoi(AutoSearchResultMapPresenter.this.childIndex, true, false);
                    AutoSearchResultMapPresenter.this.view.showPoiWithChild(AutoSearchResultMapPresenter.this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()), SearchController.getInstance().getFocusedPoiIndex(), AutoSearchResultMapPresenter.this.childIndex);
                } else {
                    AutoSearchResultMapPresenter.this.currentPoi = tagPoi;
                    SearchResultMapView searchResultMapView = AutoSearchResultMapPresenter.this.view;
                    FavoriteBLManager.getInstance();
                    searchResultMapView.setFavoriteState(FavoriteBLManager.isFavorite(AutoSearchResultMapPresenter.this.currentPoi));
                    AutoSearchResultMapPresenter.this.view.getMapContainer().getMapCenter().drawCenter(AutoSearchResultMapPresenter.this.currentPoi.getPoint(), null);
                    if (AutoSearchResultMapPresenter.this.view.getPageType() == 2) {
                        AutoSearchResultMapPresenter.this.view.setPageState(2);
                    }
                }
                // Either choice discards a pending drag result. Page type 3 logs its own statistic
                // instead of the default one.
                AutoSearchResultMapPresenter.this.pendingPoi = null;
                if (AutoSearchResultMapPresenter.this.view.getPageType() == 3) {
                    StatisticsLogger.log("P00082", "B003");
                    return;
                }
                StatisticsLogger.log("P00036", "B013");
            }
        };
        // Shows or hides the scene panel as the detail panel reports it.
        this.view.getDetailPanel().sceneStateCallback = new PoiDetailPanel.SceneStateCallback() {
            @Override
            public final void onSceneStateChanged(boolean shown) {
                if (shown) {
                    AutoSearchResultMapPresenter.this.view.showScenePanel();
                    return;
                }
                AutoSearchResultMapPresenter.this.view.hideScenePanel();
            }
        };
        // The callbacks are set before the data, so the panel already has them when it receives
        // the tags.
        this.view.getDetailPanel().setCarSceneData(carSceneData);
    }

    private void reloadPoiList() {
        this.poiList = CitySuggestionUtil.getPoiList(this.searchResult);
    }

    /**
     * For example, a total of 0 gives true, a total of 1 gives false only when the result is
     * unique, and a total of 3 gives false.
     */
    private boolean isSingleResult() {
        if (this.searchResult == null || this.searchResult.searchInfo == null) {
            return false;
        }
        if (this.searchResult.searchInfo.poiTotalSize > 1) {
            return false;
        }
        return this.searchResult.searchInfo.poiTotalSize != 1 || !CitySuggestionUtil.isUniqueResult(this.searchResult);
    }

    private void updateClassifyList(SearchResult result) {
        // Offline results or a missing header clear the list. Online first pages replace it with
        // copies of the result's entries, and online later pages keep the current list.
        if (result == null) {
            return;
        }
        if (result.responseHeader == null || !result.responseHeader.isOnLine) {
            this.classifyList.clear();
        } else if (result.mWrapper != null && result.mWrapper.pagenum == 1) {
            if (result.searchInfo == null || result.searchInfo.classifyInfoList == null || result.searchInfo.classifyInfoList.size() <= 0) {
                this.classifyList.clear();
                return;
            }
            this.classifyList.clear();
            for (ClassifyInfo info : result.searchInfo.classifyInfoList) {
                ClassifyInfo copy = info.copy();
                this.classifyList.add(copy);
            }
        }
    }

    public final class PoiClickListener implements OverlayEventHub.PointClickListener {
        private PoiClickListener() {
        }

        @Override
        public final void onParentPointClick(int index) {
            AutoSearchResultMapPresenter.this.parentClickIndex = index;
            PageNavigator.setVoiceMode(AutoSearchResultMapPresenter.this.voiceProcess);
            AutoSearchResultMapPresenter.this.selectPoi(index, false, false);
            AutoSearchResultMapPresenter.this.pendingPoi = null;
            if (AutoSearchResultMapPresenter.this.poiList.isEmpty() || SearchController.getInstance().getFocusedPoiIndex() >= AutoSearchResultMapPresenter.this.poiList.size()) {
                Logger.logDebug(AutoSearchResultMapPresenter.TAG, "onParentPointClick IndexOutOfBoundsException-");
                return;
            }
            AutoSearchResultMapPresenter.this.view.showPoiWithChild(AutoSearchResultMapPresenter.this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()), index, -1);
            if (AutoSearchResultMapPresenter.this.isSingleResult()) {
                AutoSearchResultMapPresenter.this.view.setSearchResult(AutoSearchResultMapPresenter.this.searchResult);
            }
            JSONObject logParams = new JSONObject();
            try {
                logParams.put("pageFrom", PageNavigator.getPageFrom(AutoSearchResultMapPresenter.this.fragmentContext.getContext(), AutoSearchResultMapPresenter.this.searchFrom));
            } catch (JSONException e) {
                Logger.logDebug(AutoSearchResultMapPresenter.TAG, "Exception = {?}", e.getMessage());
            }
            StatisticsLogger.logWithParams("P00037", "B012", logParams);
        }

        @Override
        public final void onChildPointClick(int index) {
            PageNavigator.setVoiceMode(AutoSearchResultMapPresenter.this.voiceProcess);
            SearchController.getInstance().setChildIndex(SearchController.getInstance().getFocusedPoiIndex(), index);
            AutoSearchResultMapPresenter.this.childIndex = index;
            AutoSearchResultMapPresenter.this.selectPoi(AutoSearchResultMapPresenter.this.childIndex, true, false);
            AutoSearchResultMapPresenter.this.pendingPoi = null;
            AutoSearchResultMapPresenter.this.view.showPoiWithChild(AutoSearchResultMapPresenter.this.poiList.get(SearchController.getInstance().getFocusedPoiIndex()), SearchController.getInstance().getFocusedPoiIndex(), AutoSearchResultMapPresenter.this.childIndex);
        }
    }

    final class FavoriteObserver implements FavoriteOverlayBLManager.OnFavoriteClickListener {
        private FavoriteObserver() {
        }

        @Override
        public final void onFavoriteClick(FavoritePOI poi) {
            AutoSearchResultMapPresenter.this.currentPoi = poi;
            if (AutoSearchResultMapPresenter.this.currentPoi == null) {
                return;
            }
            if (TextUtils.isEmpty(AutoSearchResultMapPresenter.this.currentPoi.getId())) {
                FavoritePOI favoritePoi = AutoSearchResultMapPresenter.this.currentPoi.as(FavoritePOI.class);
                FavoriteBLManager.getInstance();
                FavoritePOI findFavorite = FavoriteBLManager.findFavorite(favoritePoi.as(FavoritePOI.class));
                if (findFavorite != null) {
                    AutoSearchResultMapPresenter.this.currentPoi.setId(findFavorite.getId());
                }
            }
            AutoSearchResultMapPresenter.this.view.getMapContainer().getMapCenter().drawCenter(AutoSearchResultMapPresenter.this.currentPoi.getPoint(), null);
            AutoSearchResultMapPresenter.this.view.showPoiDetail(AutoSearchResultMapPresenter.this.currentPoi);
            ++AutoSearchResultMapPresenter.this.poiRequeryId;
            Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG OnFavoriteObserver mPoiRequeryId={?}", Integer.valueOf(AutoSearchResultMapPresenter.this.poiRequeryId));
        }
    }

    static class MapIconReverseCallback implements Callback<POI> {
        private int queryId = 0;
        private final WeakReference<AutoSearchResultMapPresenter> reference;

        MapIconReverseCallback(AutoSearchResultMapPresenter autoSearchResultMapPresenter) {
            this.reference = new WeakReference<>(autoSearchResultMapPresenter);
            // Incrementing the presenter's counter makes this callback the only current one. Its
            // queryId is the new value.
            this.queryId = ++this.reference.get().poiRequeryId;
            Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG MapIconReverse queryId={?}", Integer.valueOf(this.queryId));
        }

        @Override
        public void callback(POI poi) {
            if (this.reference != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
                if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null) {
                    Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG MapIconReverse queryId={?},mPoiRequeryId={?}", Integer.valueOf(this.queryId), Integer.valueOf(autoSearchResultMapPresenter.poiRequeryId));
                    // A stale reply or a null POI leaves the label's detail as it was first shown.
                    if (this.queryId == autoSearchResultMapPresenter.poiRequeryId && poi != null) {
                        autoSearchResultMapPresenter.currentPoi = poi;
                        autoSearchResultMapPresenter.view.showPoiDetail(poi);
                    }
                }
            }
        }

        @Override
        public void error(Throwable th, boolean z) {
            if (this.reference != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
                if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null && autoSearchResultMapPresenter.currentPoi != null && TextUtils.isEmpty(autoSearchResultMapPresenter.currentPoi.getAddr())) {
                    autoSearchResultMapPresenter.currentPoi.setAddr(AppContextHolder.appContext.getString(R.string.indoor_mappoint_nearby));
                    autoSearchResultMapPresenter.view.showPoiDetail(autoSearchResultMapPresenter.currentPoi);
                }
            }
        }
    }

    static class MoveMapReverseCallback implements Callback<POI> {
        private int queryId = 0;
        private final WeakReference<AutoSearchResultMapPresenter> reference;

        MoveMapReverseCallback(AutoSearchResultMapPresenter autoSearchResultMapPresenter) {
            this.reference = new WeakReference<>(autoSearchResultMapPresenter);
            this.queryId = ++this.reference.get().poiRequeryId;
            Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG MoveMapReverse queryId={?}", Integer.valueOf(this.queryId));
        }

        @Override
        public void error(Throwable th, boolean z) {
            AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
            // On failure, the moved center is shown as a POI with the placeholder name and address.
            if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null && this.queryId == autoSearchResultMapPresenter.poiRequeryId) {
                GeoPoint geoPoint = new GeoPoint();
                geoPoint.x = autoSearchResultMapPresenter.fragmentContext.getDelegate().getCenterX();
                geoPoint.y = autoSearchResultMapPresenter.fragmentContext.getDelegate().getCenterY();
                String nearby = AppContextHolder.appContext.getString(R.string.indoor_mappoint_nearby);
                POI poi = PoiFactory.createPoi(nearby, geoPoint);
                poi.setAddr(nearby);
                callback(poi);
            }
        }

        @Override
        public void callback(POI poi) {
            if (this.reference != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
                if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null) {
                    Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG MoveMapReverse queryId={?},mPoiRequeryId={?}", Integer.valueOf(this.queryId), Integer.valueOf(autoSearchResultMapPresenter.poiRequeryId));
                    if (this.queryId != autoSearchResultMapPresenter.poiRequeryId) {
                        return;
                    }
                    if (poi != null) {
                        // On page type 2 the reply waits in pendingPoi for confirmation; other
                        // pages make it current at once.
                        if (autoSearchResultMapPresenter.view.getPageType() == 2) {
                            autoSearchResultMapPresenter.pendingPoi = poi;
                        } else {
                            autoSearchResultMapPresenter.currentPoi = poi;
                        }
                        autoSearchResultMapPresenter.view.showSelectedPoi(poi);
                    }
                    // A reply that arrives while the fragment is paused updates the snapshot, so
                    // applyFocus restores the new selection.
                    if (autoSearchResultMapPresenter.fragment.paused) {
                        autoSearchResultMapPresenter.saveSelection();
                    }
                }
            }
        }
    }

    static class AutoTrafficDetailCallback implements Callback<AutoTrafficDetail> {
        private int queryId = 0;
        private final WeakReference<AutoSearchResultMapPresenter> reference;

        AutoTrafficDetailCallback(AutoSearchResultMapPresenter autoSearchResultMapPresenter) {
            this.reference = new WeakReference<>(autoSearchResultMapPresenter);
            // Incrementing the counter here makes any older traffic or geocode reply stale.
            this.queryId = ++autoSearchResultMapPresenter.poiRequeryId;
            Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG AutoTrafficDetailCallback queryId={?}", Integer.valueOf(this.queryId));
        }

        @Override
        public void callback(AutoTrafficDetail autoTrafficDetail) {
            if (this.reference != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
                if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null) {
                    Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG AutoTrafficDetailCallback getDepinfo queryId={?},mPoiRequeryId={?}", Integer.valueOf(this.queryId), Integer.valueOf(autoSearchResultMapPresenter.poiRequeryId));
                    if (this.queryId == autoSearchResultMapPresenter.poiRequeryId) {
                        // The detail is cached on the current POI, so onMapCenterDraw shows it
                        // later without a new request. An expired detail moves the page to state
                        // 7.
                        autoSearchResultMapPresenter.currentPoi.as(TrafficPOI.class).setTrafficDetail(autoTrafficDetail);
                        if (autoTrafficDetail.isExpire()) {
                            autoSearchResultMapPresenter.view.setPageState(7);
                        } else {
                            autoSearchResultMapPresenter.view.showTrafficDetail(autoSearchResultMapPresenter.currentPoi);
                        }
                    }
                }
            }
        }

        @Override
        public void error(Throwable th, boolean z) {
            if (this.reference != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
                if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null) {
                    Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG AutoTrafficDetailCallback error queryId={?},mPoiRequeryId={?}", Integer.valueOf(this.queryId), Integer.valueOf(autoSearchResultMapPresenter.poiRequeryId));
                    // Only the newest request moves the page to the error state 6, which
                    // onTrafficRetry can repeat.
                    if (this.queryId == autoSearchResultMapPresenter.poiRequeryId) {
                        autoSearchResultMapPresenter.view.setPageState(6);
                    }
                }
            }
        }
    }

    static final class SearchAreaCallback implements AnimationListener {
        private final WeakReference<AutoSearchResultMapPresenter> wr;

        SearchAreaCallback(AutoSearchResultMapPresenter autoSearchResultMapPresenter) {
            this.wr = new WeakReference<>(autoSearchResultMapPresenter);
        }

        @Override
        public final void onAnimate(AnimationCallback animationCallback) {
            AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.wr.get();
            // Marks the page for a camera refit and a layout refresh on the next onResume, then
            // plays the animation on the full search area view.
            if (autoSearchResultMapPresenter != null) {
                autoSearchResultMapPresenter.needsFit = true;
                SearchResultMapView searchResultMapView = autoSearchResultMapPresenter.view;
                if (searchResultMapView != null) {
                    autoSearchResultMapPresenter.resumePending = true;
                    AnimUtils.playAnim(searchResultMapView.getContentView().findViewById(R.id.cl_search_area_full), animationCallback);
                }
            }
        }
    }

    static final class PresenterHandler extends Handler {
        WeakReference<AutoSearchResultMapPresenter> reference;

        PresenterHandler(AutoSearchResultMapPresenter autoSearchResultMapPresenter) {
            this.reference = new WeakReference<>(autoSearchResultMapPresenter);
        }

        @Override
        public final void handleMessage(Message message) {
            AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
            if (autoSearchResultMapPresenter == null) {
                return;
            }
            if (autoSearchResultMapPresenter.view == null) {
                return;
            }
            // Message 102 moves the map to the map center's centerPoint. It is skipped when the
            // delegate is gone.
            if (message.what == 102 && autoSearchResultMapPresenter.fragmentContext.getDelegate() != null) {
                AutoMapCenter center = autoSearchResultMapPresenter.view.getMapContainer().getMapCenter();
                GeoPoint point = new GeoPoint(center.centerPoint);
                autoSearchResultMapPresenter.fragmentContext.getDelegate().moveTo(point);
            }
        }
    }

    static final class SearchResultListener implements SearchPoiRequest.RequestListener {
        /**
         * Holds the view weakly, so a slow classify search does not keep the page alive.
         */
        WeakReference<SearchResultMapView> whr;

        SearchResultListener(SearchResultMapView searchResultMapView) {
            this.whr = new WeakReference<>(searchResultMapView);
        }

        @Override
        public final void onSuccess() {
            if (this.whr != null) {
                SearchResultMapView searchResultMapView = this.whr.get();
                if (searchResultMapView != null) {
                    searchResultMapView.showLoading(false);
                }
            }
        }

        @Override
        public final void onNoResult() {
            ToastUtil.showResource(R.string.auto_search_no_result);
        }

        @Override
        public final void onNetError() {
            ToastUtil.showResource(R.string.auto_search_check_net);
        }
    }

    static final class DeepInfoCallback implements SearchCallbacks.DeepInfoListener {
        private final WeakReference<AutoSearchResultMapPresenter> wr;
        POI poi;

        private DeepInfoCallback(AutoSearchResultMapPresenter autoSearchResultMapPresenter) {
            this.wr = new WeakReference<>(autoSearchResultMapPresenter);
        }

        @Override
        public final void callback(Object obj, int i, int i2) {
            SearchDeepInfoResult searchDeepInfoResult = (SearchDeepInfoResult) obj;
            if (this.wr != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.wr.get();
                if (autoSearchResultMapPresenter != null && autoSearchResultMapPresenter.view != null && searchDeepInfoResult != null && this.poi != null) {
                    DeepinfoPoi deepinfoPoi = searchDeepInfoResult.deepinfoPoi;
                    DeepInfoData deepInfoData = new DeepInfoData(deepinfoPoi);
                    this.poi.as(ISearchPoiData.class).setDeepInfoData(deepInfoData);
                    if (autoSearchResultMapPresenter.currentPoi != null && TextUtils.equals(autoSearchResultMapPresenter.currentPoi.getId(), this.poi.getId())) {
                        autoSearchResultMapPresenter.showChargingInfo(deepinfoPoi);
                    }
                }
            }
        }

        @Override
        public final void error(int i, int i2, String str, boolean z) {
            Logger.logDebug(AutoSearchResultMapPresenter.TAG, "ReverseLOG DeepInfoCallback error. ex={?}", Integer.valueOf(i));
        }
    }

    static final class CarSceneCallback implements CarSceneResultListener {
        WeakReference<AutoSearchResultMapPresenter> reference;
        ISearchPoiData poiData;

        CarSceneCallback(AutoSearchResultMapPresenter autoSearchResultMapPresenter, ISearchPoiData iSearchPoiData) {
            this.reference = new WeakReference<>(autoSearchResultMapPresenter);
            this.poiData = iSearchPoiData;
        }

        @Override
        public final void onCarSceneResult(CarSceneData carSceneData) {
            if (this.reference != null) {
                AutoSearchResultMapPresenter autoSearchResultMapPresenter = this.reference.get();
                if (autoSearchResultMapPresenter != null && this.poiData != null) {
                    Logger.logDebug(AutoSearchResultMapPresenter.TAG, "GrandSon CarSceneSearchListener callback.");
                    this.poiData.setCarSceneData(carSceneData);
                    autoSearchResultMapPresenter.handleCarSceneResult(carSceneData, this.poiData);
                }
            }
        }
    }
}
