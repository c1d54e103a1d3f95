/*
 * Drives a map page that shows search results. It reads the result and POI list from a bundle,
 * draws numbered result markers, child or station markers, polygon and parking outlines through
 * JourneyPointsManager and SearchOverlayManager, and keeps one focused POI in step across map
 * taps, list clicks and the SearchView. Focus is split between this object (childIndex,
 * selectedPoi, pendingPoi) and the SearchController singleton, which holds the focused POI index
 * and the child and station indexes. Reverse geocoding, traffic detail and car-scene lookups are
 * tagged with mPoiRequeryId, so only the newest request may update the view. setView must run
 * before the view callbacks. onCreateWithBundle registers four listeners and onDestroy removes the
 * same four.
 */
package com.autonavi.auto.search.presenter;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.fragment.AutoSearchCategoryFromTipFragment;
import com.autonavi.auto.search.fragment.AutoSearchForOtherFragment;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.search.fragment.AutoSearchFromAroundFragment;
import com.autonavi.auto.search.model.TrafficPOI;
import com.autonavi.auto.search.view.SearchGrandSonTip;
import com.autonavi.common.Callback;
import com.autonavi.common.carsenesearch.CarSceneData;
import com.autonavi.common.carsenesearch.CarSceneSearchCallback;
import com.autonavi.common.carsenesearch.CarSceneSearchParam;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.DataTransfer;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.base.search.model.GOverlayLine;
import com.autonavi.gbl.base.search.model.GOverlayPoint;
import com.autonavi.gbl.base.user.model.GFavoriteItem;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.minimap.mainmap.AutoMapCenter;
import com.autonavi.minimap.manager.FavoriteOverlayBLManager;
import com.autonavi.minimap.map.BaseMapContainer;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.minimap.searchservice.model.searchpoi.searchpoitype.ChildStationPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.minimap.searchservice.model.searchresult.searchresulttype.ParkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdareaService;
import unnamed.AppContext;
import unnamed.BaseMapService;
import unnamed.BehaviorLogger;
import unnamed.CarSceneListener;
import unnamed.ClickThrottle;
import unnamed.DimenUtil;
import unnamed.DriveCallback;
import unnamed.DriveModuleService;
import unnamed.FavoriteDataManager;
import unnamed.FavoriteHelper;
import unnamed.FavoriteNameResolver;
import unnamed.JourneyPointsManager;
import unnamed.LayoutHelper;
import unnamed.LayoutResult;
import unnamed.ListenerRegistry;
import unnamed.LocationInfo;
import unnamed.Logger;
import unnamed.MainMapHost;
import unnamed.MapPresenter;
import unnamed.MapTrafficController;
import unnamed.MarkerFactory;
import unnamed.MarkerInfo;
import unnamed.NetworkUtil;
import unnamed.PageFromHelper;
import unnamed.PoiFactory;
import unnamed.ReverseGeocodeService;
import unnamed.ScreenMetrics;
import unnamed.SearchHelper;
import unnamed.SearchOverlayManager;
import unnamed.SearchView;
import unnamed.ServiceContext;
import unnamed.ServiceLocator;
import unnamed.ToastHelper;

/**
 * 搜索结果地图页面的Presenter，协调View和数据。
 */
@SuppressWarnings("synthetic-access")
public final class SearchMapPresenter implements MapPresenter, FavoriteDataManager.FavoriteDataListener {

	//***************************************************
	//
    //              private properties 
    //
    //***************************************************
	/**
     * 用于页面显示处理的Handler
     */
    public SearchHandler handler = new SearchHandler(this);
    /**
     * 用来对底图进行标注、占用底图对象和POI之间的联系的OverlayManager类型的对象
     */
    private JourneyPointsManager overlayManager;
    /**
     * 总线，用于切换页面
     */
    ServiceContext appContext;
    /**
     * Map host of the page; onStop casts it to NodeFragment and onFavoriteRefresh compares it with
     * the current fragment, so it is expected to be the page fragment itself.
     */
    MainMapHost mapController;
    /**
     * 这里指的是View
     */
    SearchView searchView;
    /**
     * 当前页的搜索结果POI列表
     */
    List<POI> poiList = new ArrayList<POI>();
    /**
     * 当前焦点POI的子POI或站点
     */
    private ArrayList<POI> childPois = new ArrayList<POI>();
    /**
     * 数据模型，用于和网络数据交互。页面的基本数据来源。
     */
    private SearchResult searchResult = null;
    /**
     * poiList是否是从SearchResult解析得来
     */
    private boolean poiFromResult = false;
    /**
     * Screen rectangle taken from the bundle; when present, drawSearchPois marks its midpoint on
     * overlay layer 2, and onOpenSearchPage passes it on as "map_rect" for an around-search.
     */
    private Rect mapCenterRect = null;
    /**
     * 是否描绘附加图层
     */
    private boolean drawExtras = true;
    /**
     * 离开页面时置位，下一次定位子POI时跳过一次车标焦点的清除
     */
    private boolean childSearched = false;
    /**
     * 搜索发起来源
     */
    int searchFrom = 0;
    /**
     * Set once the zoom falls to 3 or below while a result is loaded; the first later status
     * change above 3 posts MSG_MOVE_TO_CENTER and clears it again, so the recentre happens once
     * per zoom-out.
     */
    private boolean needCenterReset = false;
    /**
     * 离开页面时记录的焦点POI，再次进入到本页面后继续定位到该点
     */
    private POI pendingPoi = null;
    /**
     * When true, the next drawSearchPois recentres and rezooms the map to fit the results and then
     * clears it; new bundles, precise searches and route layout results set it again.
     */
    boolean needFitView = true;
    /**
     * Set by onNewBundle so the next updateView switches the view to mode 2 once, unless the new
     * list holds exactly one POI.
     */
    private boolean resultJustLoaded = false;
    /**
     * 当前选中的子POI索引
     */
    int childIndex = -1;
	/**
	 * Created in onCreateWithBundle; its busy flag blocks the favorite, category and route actions
	 * until the reverse geocode that is in flight returns.
	 */
	public ReverseGeocodeService reverseGeocoder;
    /**
     * Request counter. Every focus change and every async request increments it. Callbacks and
     * MAP_DRAW_MAKER messages keep the value they were created with and act only if it still
     * matches. Example: two map moves create ids 5 and 6; when the reply for 5 arrives the counter
     * is 6, so that reply is dropped.
     */
    int mPoiRequeryId = -1;
	/**
     * 当前用户选中的POI
     */
    POI selectedPoi = null;
    /**
     * 交通事件POI
     */
    TrafficPOI trafficPoi = null;
    /**
     * POI found by reverse geocoding the map centre in interaction mode 2. focusPoi clears it,
     * onJumpToPoi promotes it to selectedPoi, and onStop keeps it as pendingPoi.
     */
    public POI mapMoveCallbackPoi;
    /**
     * Page type read from the bundle. Value 2 makes the offline city check use searchPoint, and
     * makes onOpenSearchPage open the around-search page.
     */
    private int searchPageType;
    private GeoPoint searchPoint;
    /**
     * Car-scene search that is still running; focusPoi cancels it before starting another, so at
     * most one is pending.
     */
    private Callback.Cancelable carSceneRequest;
    /**
     * Read in onResume; handed to SearchHelper.resetVoice on stop, destroy, route and focus
     * changes, and selects the voice branch of onOpenSearchPage.
     */
    protected boolean voiceProcess;
    /**
     * 总线传进来的数据
     */
    private NodeFragmentBundle bundle;
	
	//***************************************************
	//
    //              public methods 
    //
    //***************************************************
	public SearchMapPresenter(MainMapHost mapHost, ServiceContext context) {
		// The overlay manager is bound to the context's map controller, and its mapController is
		// used for every later marker and overlay call.
		this.mapController = mapHost;
        this.appContext = context;
        this.overlayManager = new JourneyPointsManager(appContext.getMapController());
	}

	@Override
	public void onCreateWithBundle(NodeFragmentBundle nodeBundle) {
        // The bundle is kept so onViewAttached can write back to it and onResume can read the
        // voice flag. Any entry may be missing from it.
        this.bundle = nodeBundle;
        if (nodeBundle != null) {
            this.mapCenterRect = (Rect) nodeBundle.getObject("map_center_rect");
            this.searchResult = (SearchResult) nodeBundle.getObject("poi_search_result");
            this.poiList = (List<POI>) nodeBundle.getObject("poi_list");
            this.searchPoint = (GeoPoint) nodeBundle.getObject("point");
            this.searchPageType = nodeBundle.getInt("search_page_type", 0);
        }
        // When no list was passed but a result was, page 1 is built from the result. poiFromResult
        // then makes drawSearchPois rebuild it once from the wrapper's own page number.
        if ((poiList == null) && (this.searchResult != null)) {
            this.poiList = SearchController.getInstance().getPoiResultWithGeo(searchResult, 1);
            poiFromResult = true;
        } else {
            poiFromResult = false;
        }
        reverseGeocoder = new ReverseGeocodeService(appContext);
        readSearchFrom(nodeBundle);
        // Offline only: compares the current city with the first POI's city and shows a hint to
        // switch when they differ. The location comes from the search point on page type 2, then
        // the last known location, and otherwise from resolving the map centre.
        if (!NetworkUtil.isConnected(appContext.getContext())) {
            LocationInfo currentLocation;
            if (searchPageType == 2 && this.searchPoint != null) {
                currentLocation = ListenerRegistry.getInstance().resolveLocation(this.searchPoint,
                        appContext.getNodeManager().getCurrentFragment());
            } else if (ListenerRegistry.getInstance().currentLocation != null) {
                currentLocation = ListenerRegistry.getInstance().currentLocation;
            } else {
                currentLocation = ListenerRegistry.getInstance().resolveLocation(
                        GeoPoint.glGeoPoint2GeoPoint(appContext.getMapController().getCenterNative()),
                        appContext.getNodeManager().getCurrentFragment());
            }
            if (currentLocation != null && !TextUtils.isEmpty(currentLocation.cityName)) {
                String cityName = currentLocation.cityName;
                if (poiList != null && poiList.size() > 0) {
                    POI poi = poiList.get(0);
                    currentLocation.level.intValue();
                    if (poi != null) {
                        int adareaCode;
                        String cityName2;
                        // Ad code order: the POI's own string code first. A value of 0, or text
                        // that does not parse, falls back to the point's code. Example: "abc"
                        // throws, so the point's code is used.
                        try {
                            adareaCode = Integer.parseInt(poi.getAdCode());
                            if (adareaCode == 0) {
                                adareaCode = poi.getPoint().getAdCode();
                            }
                        } catch (Exception e) {
                            adareaCode = poi.getPoint().getAdCode();
                        }
                        // City name order: the POI's city, then the point's city, then an adarea
                        // service lookup, which runs only when the ad code is non-zero.
                        cityName2 = poi.getCityName();
                        if (TextUtils.isEmpty(cityName2)) {
                            cityName2 = poi.getPoint().getCity();
                            if (TextUtils.isEmpty(cityName2) && adareaCode != 0) {
                                GAdareaExtraInfo adareaExtra = ((AdareaService) ((ServiceLocator) AppContext.instance)
                                        .getService("module_service_search")).getAdareaInfo(adareaCode);
                                if (adareaExtra != null) {
                                    cityName2 = adareaExtra.getPzCityName();
                                }
                            }
                        }
                        // The hint is shown only when the ad code is not -1, the POI city is
                        // known, and it differs from the current city name.
                        if (adareaCode != -1 && !TextUtils.isEmpty(cityName2)) {
                            if (!(cityName.equals(cityName2))) {
                                ToastHelper.showHint(AppContext.instance.getString(R.string.switch_to) + cityName2);
                            }
                        }
                    }
                }
            }
        }
        // Registers the overlay click, favorite overlay click, map centre and favorite data
        // listeners; onDestroy clears each of these four.
        SearchOverlayManager.get(appContext.getMapController()).listener = new OverlayListener();
        FavoriteOverlayBLManager.getInstance().favoriteListener = new FavoriteObserver();
        mapController.addCenterListener(mapCenterListener);
        FavoriteDataManager.getInstance().addListener(this);
    }

	@Override
	public void onViewAttached(View view) {
		// The current result and the list, which may have been derived, are written back into the
		// bundle before bindBundle, so the view sees the same list the presenter draws.
		searchView.bindView(view);
        bundle.putObject("poi_search_result", searchResult);
        bundle.putObject("poi_list", poiList);
        searchView.setSearchFrom(searchFrom);
        searchView.bindBundle(bundle);
        searchView.setKeyword(searchResult.mKeyword);
	}
	
	@Override
    public void onResume() {
        if (bundle != null) {
            // Defaults to false when the bundle has no "voice_process" entry.
            voiceProcess = bundle.getBoolean("voice_process", false);
        }
        searchView.initViews();
        searchView.resume();
    }

	@Override
	public void onShow() {
		// Turns off auto centring and switches the car icon to the search-result style before
		// redrawing.
		AutoMapCenter.setAutoCenter(false);
        AutoMapCarPosManager.InstanceHolder.getInstance()
                .setCarMode(AutoBLCruiseMapControl.MapBLCruiseCarMode.CRUISE_CAR_STYLE_SERACHED_RESULT);
		updateView();
    	// Message 101 makes the handler run updateCenterOffset after the current work on this
    	// thread finishes.
    	handler.sendEmptyMessage(101);
    	appContext.getNodeManager().getCurrentFragment().getMapWidgetController().setLayoutMode(1, false, false, false);
        BaseMapService baseMapService = (BaseMapService) appContext.getService("automodule_service_basemap");
        appContext.getNodeManager().getCurrentFragment().getMapWidgetController().setZoomButtonVisible(true);
        // The traffic button mirrors the basemap service's traffic state each time the page is
        // shown.
        if (baseMapService.isTrafficOn()) {
            appContext.getNodeManager().getCurrentFragment().getMapWidgetController().setTrafficButtonChecked(true);
        } else {
            appContext.getNodeManager().getCurrentFragment().getMapWidgetController().setTrafficButtonChecked(false);
        }
	}

	@Override
	public void onMapSurfaceChanged() {
		Logger.log("SearchMapPresenter onMapSurfaceChanged.");
		updateCenterOffset();
	}

	@Override
	public void onStop() {
		// Remembers which point to restore when the page is shown again. Interaction mode 4 keeps
		// selectedPoi, mode 2 keeps the map-move POI, modes 1, 5 and 6 keep trafficPoi, and any
		// other mode keeps nothing.
		SearchHelper.resetVoice(voiceProcess);
		// Makes the next precise child focus skip one clearCarFocus call after the page comes
		// back.
		childSearched = true;
    	if(searchView.getInteractionMode()==4){
    		pendingPoi = selectedPoi;
    	}else if(searchView.getInteractionMode()==2){
    		pendingPoi = mapMoveCallbackPoi;
    	}else if(searchView.getInteractionMode()!=1&&searchView.getInteractionMode()!=5&&searchView.getInteractionMode()!=6){
    		pendingPoi = null;
    	}else{
    		pendingPoi = trafficPoi;
    	}
    	// Removes search lines, the polygon, and overlay layers 0 to 4, so no marker from this
    	// page stays on the shared map while the page is away.
    	SearchOverlayManager.get(overlayManager.mapController).nativteClearSearchLines();
    	SearchOverlayManager.get(overlayManager.mapController).nativteClearSearchPolygon();
    	overlayManager.clearLayer(1);
    	overlayManager.clearLayer(0);
    	overlayManager.clearLayer(3);
    	overlayManager.clearLayer(4);
    	overlayManager.clearLayer(2);
    	// Unregisters the page from ListenerRegistry.
    	ListenerRegistry.getInstance().removeListener((NodeFragment) mapController);
	}

	@Override
	public void onDestroy() {
		SearchHelper.resetVoice(voiceProcess);
        // Drops queued messages so no delayed handler work touches the map or view after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        SearchOverlayManager.get(appContext.getMapController()).listener = null;
        FavoriteOverlayBLManager.getInstance().favoriteListener = null;
        mapController.removeCenterListener(mapCenterListener);
        if (reverseGeocoder != null) {
            reverseGeocoder.cancel();
        }
        FavoriteDataManager.getInstance().removeListener(this);
	}

	@Override
	public void onMapViewEnable() {
		Logger.log("SearchMapPresenter onMapViewEnable.");
	}

	/**
	 * 回退时重置页面显示，并拦截回退
	 */
	@Override
	public NodeFragment.ON_BACK_TYPE onBackPressed() {
        // Back never pops the page here; the view is reset instead and TYPE_IGNORE is returned to
        // the container.
        searchView.reset();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
	}

	/**
	 * 以新的bundle刷新页面数据并重新标注POI
	 */
	@Override
	public void onNewBundle(NodeFragmentBundle nBundle) {
		// Child and station focus are reset both locally and in SearchController before the new
		// data is read, so indexes from the old list are not applied to the new one.
		childIndex = -1;
        SearchController.getInstance().setFocusChildIndex(-1);
        SearchController.getInstance().setFocusStationIndex(-1);
        readSearchFrom(nBundle);
        searchView.setSearchFrom(searchFrom);
        searchView.bindBundle(nBundle);
        needFitView = true;
        childSearched = false;
        resultJustLoaded = true;
        // Unlike onCreateWithBundle, nBundle is used without a null check and must carry a
        // "poi_search_result", because its keyword is read at once.
        mapCenterRect = (Rect) nBundle.getObject("map_center_rect");
        searchResult = (SearchResult) nBundle.getObject("poi_search_result");
        searchPageType = nBundle.getInt("search_page_type", 0);
        searchView.setKeyword(searchResult.mKeyword);
        poiList = (List<POI>) nBundle.getObject("poi_list");
        if (poiList == null) {
            poiList = SearchController.getInstance().getPoiResultWithGeo(searchResult, 1);
            poiFromResult = true;
        } else {
            poiFromResult = false;
        }
        // Cleared so updateView focuses the new results instead of a point remembered from an
        // earlier visit.
        pendingPoi = null;
        updateView();
	}

	/**
	 * 地图状态变化回调
	 */
	@Override
	public void onMapStatusChanged() {
		// Earlier queued MAP_STATUS_CHANGED messages are removed first, so at most one is ever
		// waiting.
		handler.removeMessages(SearchMapPresenter.MAP_STATUS_CHANGED);
    	Message msg = handler.obtainMessage();
    	msg.what = SearchMapPresenter.MAP_STATUS_CHANGED;
    	handler.sendMessage(msg);
    	if (searchResult != null) {
            int zoomInt = appContext.getMapController().getZoom();
            // Example: the zoom goes from 10 to 3, which sets the flag. The change from 3 to 5
            // posts MSG_MOVE_TO_CENTER and clears it. Further changes at 5 post nothing.
            if (zoomInt <= 3) {
                needCenterReset = true;
            }
            if (needCenterReset && zoomInt > 3) {
                handler.sendEmptyMessage(SearchMapPresenter.MSG_MOVE_TO_CENTER);
                needCenterReset = false;
            }
        }
	}

	@Override
	public void setView(SearchView target) {
		this.searchView = target;
	}

	@Override
	public void onTabChanged(int tab) {
		searchView.setTab(tab);
	}

	@Override
	public void onMapLabelClicked(MapLabelItem label) {
		// Labels of type 6 are ignored. The others become a POI built from the label name and its
		// 20-level pixel coordinates. The id is copied only when it is non-empty and not "0".
		if(label.type!=6){
			selectedPoi = PoiFactory.create(label.name, new GeoPoint(label.pixel20X, label.pixel20Y));
			if(!TextUtils.isEmpty(label.poiid)&&!"0".equals(label.poiid)){
				selectedPoi.setId(label.poiid);
			}
			// The label is shown at once, then reverse geocoded. MapIconReverseCallback increments
			// mPoiRequeryId when it is created, so only the newest tap's reply replaces it.
			searchView.showSelected(selectedPoi);
			MapIconReverseCallback reverseCallback = new MapIconReverseCallback();
			reverseGeocoder.reverseGeocode(selectedPoi, reverseCallback);
		}
	}

	@Override
	public void showLineEndMark(int resId) {
		// Builds a marker from the resource and stores its id as the style's disabled line-end
		// marker, then pushes the style. When marker creation returns null, nothing changes.
		MarkerInfo markerInfo = MarkerFactory.createMarker(resId,
    			5, appContext.getMapController());
    	AutoMapCenter l = mapController.getMapCenter();
    	if(null != markerInfo) {
        	l.mapStyle.m_i32FLineEndDisableMarkId = markerInfo.id;
        	AutoMainMapBLManager.InstanceHolder.getInstance().setTexture(l.mapStyle);
    	}
	}

	@Override
	public void clearFocus() {
		// Removes the search point focus natively, clears layer 1, then clears everything else the
		// overlay manager holds.
		SearchOverlayManager.get(overlayManager.mapController).nativeSetSearchPointFocus(0, 0, false);
        overlayManager.clearLayer(1);
        overlayManager.clearAll();
	}

	@Override
	public void onSearchResult(SearchResult result, boolean preciseSearch) {
		// The result and the page-1 list are always replaced and stored in SearchController. Only
		// a precise search resets child focus, redraws, focuses the first POI and switches to list
		// mode 2.
		searchResult = result;
        poiList = SearchController.getInstance().getPoiResultWithGeo(searchResult, 1);
        SearchController.getInstance().setSearchResult(searchResult);
        if (preciseSearch) {
            childIndex = -1;
            needFitView = true;
            SearchController.getInstance().setFocusChildIndex(-1);
            SearchController.getInstance().setFocusStationIndex(-1);
            drawSearchPois();
            focusPoi(0, false);
            searchView.setMode(2);
        }
	}

	@Override
	public void onItemClick(int position) {
		// Incrementing the counter makes any pending reverse-geocode or marker message stale.
		mPoiRequeryId++;
        Logger.log("ReverseLOG onItemClick mPoiRequeryId={?}", mPoiRequeryId);
        // A click on the item that is already focused reopens its detail. A click on another item
        // moves focus there and clears child focus.
        if (position == SearchController.getInstance().getFocusedPoiIndex()) {
        	POI poi = poiList.get(position);
            restoreFocus();
            searchView.showPoiDetail(poi, position);
            BehaviorLogger.log("P00036", "B014");
        } else {
            childIndex = -1;
            focusPoi(position, false);
            searchView.setMode(2);
        }
	}

	@Override
	public void onChildClick(int parentPosition, int childPosition) {
		// Works as a toggle. Example: with childIndex 2, clicking child 2 resets it to -1 and
		// focuses the parent; clicking child 3 focuses child 3.
		mPoiRequeryId++;
        Logger.log("ReverseLOG onChildClick mPoiRequeryId={?}", mPoiRequeryId);
        if (childIndex == childPosition) {
            childIndex = -1;
            focusPoi(parentPosition, false);
        } else {
            childIndex = childPosition;
            focusPoi(childPosition, true);
        }
        // The list highlight always uses the parent index held in SearchController after focusPoi
        // has run.
        searchView.focusListItem(poiList.get(SearchController.getInstance().getFocusedPoiIndex()), parentPosition, childPosition);
	}
	
	@Override
	public void onFavoriteClick() {
    	// Toggles the favorite state of selectedPoi, but only when no reverse geocode is in
    	// flight. Saving goes through FavoriteDataManager and the favorite overlay. Removal goes
    	// through FavoriteNameResolver and the overlay.
    	if (selectedPoi != null) {
    		boolean isFavorite = false;
    		String resultToastInfo = AppContext.instance.getString(R.string.getting_address);
            if (reverseGeocoder.busy) {
				// 当前正在进行逆地理编码，提示稍候重试
				ToastHelper.show(resultToastInfo);
			} else {
				isFavorite = FavoriteHelper.isFavorite(selectedPoi);
				if (!isFavorite) {
					POI fpoi = selectedPoi;
					BehaviorLogger.log("P00001", "B021");
					FavoriteDataManager con = FavoriteDataManager.getInstance();
					con.saveFavorite(fpoi);
					ToastHelper.show(appContext.getContext().getResources().getString(R.string.save_ok));
					fpoi = selectedPoi;
					FavoriteOverlayBLManager conadd = FavoriteOverlayBLManager.getInstance();
					conadd.addFavorite(fpoi);
				} else {
					POI fpoi = selectedPoi;
					BehaviorLogger.log("P00001", "B040");
					FavoriteNameResolver.getInstance(FavoriteHelper.getCurrentUid());
					FavoriteNameResolver.removeFavorite(fpoi);
					ToastHelper.show(appContext.getContext().getResources().getString(R.string.save_cancel));
					fpoi = selectedPoi;
					FavoriteOverlayBLManager conremove = FavoriteOverlayBLManager.getInstance();
					conremove.removeFavorite(fpoi);
				}
				// The state is read again after the change, so the view shows what the favorite
				// store now holds.
				isFavorite = FavoriteHelper.isFavorite(selectedPoi);
			}
    		searchView.setFavorite(isFavorite);
    	} 
    	// Interaction mode 3 logs an extra behaviour event whether or not anything was toggled.
    	if(searchView.getInteractionMode()==3){
    		BehaviorLogger.log("P00082", "B005");
    	}
    }

	@Override
	public void onCategoryClick() {
		// Opens the category page for selectedPoi. searchFrom 2 and 1 replace the page with
		// request codes 1011 and 1000; any other value pushes it.
		String resultToastInfo = AppContext.instance.getString(R.string.getting_address);
        if (reverseGeocoder.busy) {
			// 当前正在进行逆地理编码，提示稍候重试
        	ToastHelper.show(resultToastInfo);
		} else {
			NodeFragmentBundle bundle = new NodeFragmentBundle();
	        bundle.putInt("com.autonavi.auto.searchfrom", searchFrom);
	        bundle.putObject("poi", selectedPoi);
	        if (searchFrom == 2) {
	            appContext.getNodeManager().replace(AutoSearchCategoryFromTipFragment.class, bundle, 1011);
	        } else if (searchFrom == 1) {
	            appContext.getNodeManager().replace(AutoSearchCategoryFromTipFragment.class, bundle, 1000);
	        } else {
	            appContext.getNodeManager().push(AutoSearchCategoryFromTipFragment.class, bundle);
	        }
		}
        if(searchView.getInteractionMode()==3){
    		BehaviorLogger.log("P00082", "B006");
    	}
	}

	@Override
	public void onSelectConfirm() {
		// Returns selectedPoi under "result_poi" with an OK result and finishes the page; the
		// value is null if nothing was selected.
		NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("result_poi", selectedPoi);
        appContext.getNodeManager().getCurrentFragment().setResult(NodeFragment.ResultType.OK, bundle);
        appContext.getNodeManager().getCurrentFragment().finish();
	}

	@Override
	public void onSelectDone() {
		// Does the same as onSelectConfirm: selectedPoi is returned as "result_poi" with an OK
		// result and the page finishes.
		NodeFragmentBundle bundle = new NodeFragmentBundle();
		bundle.putObject("result_poi", selectedPoi);
		appContext.getNodeManager().getCurrentFragment().setResult(NodeFragment.ResultType.OK, bundle);
		appContext.getNodeManager().getCurrentFragment().finish();
	}

	@Override
	public void onJumpToPoi() {
		// mapMoveCallbackPoi is read without a null check, so a map-move reverse geocode must have
		// succeeded before this is called.
		selectedPoi = mapMoveCallbackPoi;
		searchView.showSelected(selectedPoi);
		AutoMapCenter interactionManager = mapController
                .getMapCenter();
		interactionManager.markPoint(3, true,selectedPoi.getPoint());
		BehaviorLogger.log("P00036", "B015");
	}

	@Override
	public void onOpenSearchPage() {
		// The voice branch pushes the plain search page with searchfrom 0 and the keyword stored
		// as an object. The other branch stores the keyword as a string and asks for suggestions.
		if (voiceProcess) {
            NodeFragmentBundle nodeBundle = new NodeFragmentBundle();
            nodeBundle.putInt("com.autonavi.auto.searchfrom", 0);
            nodeBundle.putObject("keyword", searchResult.mKeyword);
            appContext.getNodeManager().push(AutoSearchFragment.class, nodeBundle);
        } else {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putInt("com.autonavi.auto.searchfrom", searchFrom);
            bundle.putString("keyword", searchResult.mKeyword);
            bundle.putBoolean("need_show_sugg", true);
            // Page type 2 goes to the around-search page with the map rectangle, pushing with
            // request code 1000 or 1011 for searchFrom 1 or 2 and replacing otherwise. Other page
            // types use the reverse choice: replace for searchFrom 1 or 2, push otherwise.
            if (searchPageType == 2) {
                bundle.putString("from_page", "220000");
                bundle.putObject("map_rect", mapCenterRect);
                bundle.putBoolean("draw_center", true);
                bundle.putInt("search_type", 1);
                if (searchFrom == 1) {
                    appContext.getNodeManager().push(AutoSearchFromAroundFragment.class, bundle, 1000);
                } else if (searchFrom == 2) {
                    appContext.getNodeManager().push(AutoSearchFromAroundFragment.class, bundle, 1011);
                } else {
                    appContext.getNodeManager().replace(AutoSearchFromAroundFragment.class, bundle);
                }
            } else {
                if (searchFrom == 1) {
                    appContext.getNodeManager().replace(AutoSearchForOtherFragment.class, bundle, 1000);
                } else if (searchFrom == 2) {
                    appContext.getNodeManager().replace(AutoSearchForOtherFragment.class, bundle, 1011);
                } else {
                    appContext.getNodeManager().push(AutoSearchFragment.class, bundle);
                }
            }
        }
	}

	@Override
	public void onRouteClick() {
		String resultToastInfo = AppContext.instance.getString(R.string.getting_address);
        // reverseGeocoder is null-checked only here, so this action also works before
        // onCreateWithBundle has created it.
        if (reverseGeocoder != null && reverseGeocoder.busy) {
			// 当前正在进行逆地理编码，提示稍候重试
        	ToastHelper.show(resultToastInfo);
		} else {
			SearchHelper.resetVoice(voiceProcess);
	        DriveModuleService driveService = (DriveModuleService) appContext
	                .getService("module_service_drive");
	        // The callback holds the presenter only weakly, so route planning that is still
	        // pending does not keep a destroyed page alive.
	        PresenterCallback callback = new PresenterCallback(this);
	        driveService.planRoute(appContext, selectedPoi, callback);
		}
        if(searchView.getInteractionMode()==3){
    		BehaviorLogger.log("P00082", "B004");
    	}
	}

	@Override
	public void onResetView() {
		// With several results: restore focus, return to list mode 2, and highlight the focused
		// item with no child selected. With one result: the first call restores focus and opens
		// mode 3, and a call while already in mode 3 closes the detail.
		if (poiList == null || poiList.size() != 1) {
            mPoiRequeryId++;
            Logger.log("ReverseLOG onResetView mPoiRequeryId={?}", mPoiRequeryId);
            restoreFocus();
            searchView.setMode(2);
            searchView.focusListItem(poiList.get(SearchController.getInstance().getFocusedPoiIndex()), SearchController
                    .getInstance().getFocusedPoiIndex(), -1);
        } else {
            if (searchView.getInteractionMode() != 3) {
                restoreFocus();
                searchView.setMode(3);
            } else {
                onCloseDetail();
            }
        }
	}

	@Override
	public void onCloseDetail() {
		searchView.closeDetail();
	}

	@Override
	public void onTrafficRetry() {
		requestTrafficDetail();
	}
	
	@Override
	public void onFavoriteRefresh() {
		// Redraws favorites only when this page is the fragment on top, so a page in the
		// background does not repaint the shared map.
		if (mapController == appContext.getNodeManager()
                .getCurrentFragment()) {
            FavoriteOverlayBLManager.getInstance().redraw();
        }
	}

	//***************************************************
    //
    //              private methods 
    //
    //***************************************************
	/**
	 * 刷新地图上的搜索结果标注与焦点，页面显示或传入新bundle时调用
	 */
	private void updateView() {
    	// Order matters: favorites first, then result markers, then focus. The focus step either
    	// returns to the remembered pendingPoi or restores list focus.
    	FavoriteOverlayBLManager.getInstance().redraw();
    	if (poiList != null && poiList.size() > 0) {
            drawSearchPois();
        }
    	if (pendingPoi != null) {    
    		GeoPoint car = AutoMapCarPosManager.InstanceHolder.getInstance().getCarPosition();
            // The point is marked only when it is not the car position. Traffic POIs are drawn as
            // traffic points; others are marked and shown as a map-move POI.
            if (car.x != pendingPoi.getPoint().x || car.y != pendingPoi.getPoint().y) {
            	if(pendingPoi instanceof TrafficPOI){
            		mapController.getMapCenter().drawTrafficPoint(true, 3, pendingPoi.getPoint());
            	}else{
            		mapController.getMapCenter().markPoint(2,true,pendingPoi.getPoint());
	                searchView.showMapMovePoi(pendingPoi);
            	}
            }
            // The map always moves to the remembered point. pendingPoi is then cleared so it is
            // used only once.
            appContext.getMapController().moveTo(pendingPoi.getPoint().x, pendingPoi.getPoint().y);
            pendingPoi = null;
        }else{
        	// 在返回本页面后，首选是重置到选择POI焦点（假设之前选择了特定POI的情况下）
			restoreFocus();  
			// A single result opens its detail panel straight away.
			if (poiList != null && poiList.size() == 1) {
				searchView.showPoiDetail(poiList.get(0), 0);
				searchView.showDetailPanel();
			}
         }
		// Reads poiList.size() without a null check, so the list is expected to exist whenever
		// resultJustLoaded is set.
		if (resultJustLoaded && poiList.size() != 1) {
			searchView.setMode(2);
			resultJustLoaded = false;
		} 
	}
	
	private void drawSearchPois() {
		List<POI> pois = null;
		// When the list came from the result, it is rebuilt once for the wrapper's current page,
		// the show type is set to 0, and the flag is cleared.
		if (searchResult != null) {
            SearchController.getInstance().setSearchResult(searchResult);
            if (poiFromResult) {
                SearchController.getInstance().setPoiShowType(0);
                if (searchResult.mWrapper != null) {
                    poiList = SearchController.getInstance().getPoiResultWithGeo(searchResult, searchResult.mWrapper.pagenum);
                }
                poiFromResult = false;
            }
        }
		if (searchResult != null) {
			// Markers come from the controller's page-1 list when the wrapper is on page 1, and
			// from the raw poiResults otherwise.
			if (searchResult.mWrapper != null && searchResult.mWrapper.pagenum == 1) {
				pois = SearchController.getInstance().getPoiResultWithGeo(searchResult, 1);
			} else {
				pois = searchResult.searchInfo.poiResults;
			}
		}
		if (pois != null) {
			// An "IDQ" query type forces focus onto the first POI.
			if (searchResult != null && searchResult.mWrapper != null
	                 && searchResult.mWrapper.query_type != null
	                 && searchResult.mWrapper.query_type.equals("IDQ")) {
	             SearchController.getInstance().setFocusedPoiIndex(0);
	         }
			// Layer 0 is cleared first so repeated redraws do not stack markers.
			overlayManager.clearLayer(0);
			List<GOverlayPoint> overlayPoints = new ArrayList<GOverlayPoint>();
			for (int i = 0; i < pois.size(); i++) {
				GOverlayPoint overlayPoint = new GOverlayPoint();
				ISearchPoiData data = pois.get(i).as(ISearchPoiData.class);
				// 有动态渲染信息、不显示图标或没有图标名时不加图标底图
				boolean showIcon = !(data.getIDynamicRenderInfo() != null && data.getIDynamicRenderInfo().bFlag
						|| data.getDisplayIconNameState() != 1 || TextUtils.isEmpty(data.getIconSrcName()));
				if (showIcon) {
					int bgMarkerId = -1;
					int iconRes = SearchHelper.getDrawableId(data.getIconSrcName());
					if (iconRes > 0) {
						bgMarkerId = MarkerFactory.createMarker(iconRes, 4, overlayManager.mapController).id;
					}
					overlayPoint.setBgMarker(bgMarkerId);
				}
				int defaultMarkId = -1;
				// Numbered resources follow list order: the third POI uses "b_poi_3", and
				// "b_poi_3_hl" when focused. Both are anchored at horizontal centre and near the
				// bottom. A missing resource leaves id -1.
				int defaultRes = SearchHelper.getDrawableId("b_poi_" + (i + 1));
				if (defaultRes > 0) {
					defaultMarkId = MarkerFactory.createAnchoredMarker(defaultRes, 5, 0.5F, 0.927F, overlayManager.mapController).id;
				}
				overlayPoint.setDefaultMarkId(defaultMarkId);
				int focusMarkId = -1;
				int focusRes = SearchHelper.getDrawableId("b_poi_" + (i + 1) + "_hl");
				if (focusRes > 0) {
					focusMarkId = MarkerFactory.createAnchoredMarker(focusRes, 5, 0.5F, 0.927F, overlayManager.mapController).id;
				}
				overlayPoint.setFocusMarkId(focusMarkId);
				overlayPoint.setPoint(SearchHelper.toOverlayPoint(data.getPoint()));
				overlayPoints.add(overlayPoint);
				// An 8dp square filter is added at each POI, and its id is stored in poiIds.
				overlayManager.mapController.addPoiFilter(data.getPoint().x, data.getPoint().y,
						DimenUtil.dp2px(AppContext.instance, 8), DimenUtil.dp2px(AppContext.instance, 8), data.getId());
				Logger.logWithTag("PoiFilter", "displaySearchPois poiid={?}", data.getId());
				overlayManager.poiIds.add(data.getId());
			}
			SearchOverlayManager.get(overlayManager.mapController).nativeAddSearchPoints(overlayPoints, 0);
	        SearchResult srchResult = searchResult;
	        if (searchResult != null) {
	            GeoPoint point = pois.get(0).getPoint();
	            // Fitting starts from the car position when searchFrom is 2 and from the map
	            // centre otherwise, then moves to the first POI. Rotation and tilt are kept.
	            if (needFitView) {
	            	int centerX, centerY;
	                if (searchFrom == 2) {
	                    centerX = AutoMapCarPosManager.InstanceHolder.getInstance().getCarPosition().x;
	                    centerY = AutoMapCarPosManager.InstanceHolder.getInstance().getCarPosition().y;
	                } else {
	                    centerX = appContext.getMapController().getCenterX();
	                    centerY = appContext.getMapController().getCenterY();
	                }
	                float zoom = appContext.getMapController().getZoom();
	                int rotation = appContext.getMapController().getRotation();
	                int tilt = appContext.getMapController().getTilt();
	                float zoomPending = 0;
	                Rect region = null;
	                if (point != null) {
	                    centerX = point.x;
	                    centerY = point.y;
	                }
	                // A server view region sets zoom to the region's zoom minus 0.5. Show type 1
	                // centres on the first POI; any other show type centres on the region.
	                if (srchResult.searchInfo.lqiiInfo.viewRegion != null) {
	                    float calcZoomForRegion;
	                    Double[] view = srchResult.searchInfo.lqiiInfo.viewRegion;
	                    GeoPoint ltPoint = new GeoPoint(view[0], view[1]);
	                    GeoPoint rbPoint = new GeoPoint(view[2], view[3]);
	                    calcZoomForRegion = appContext.getMapController().calcZoomForRegion(ltPoint.x, ltPoint.y, rbPoint.x, rbPoint.y) - 0.5F;
	                    if (SearchController.getInstance().getPoiShowType() == 1) {
	                        region = null;
	                        point = pois.get(0).getPoint();
	                        centerX = point.x;
	                        centerY = point.y;
	                    } else {
	                        region = new Rect(ltPoint.x, ltPoint.y, rbPoint.x, rbPoint.y);
	                    }
	                    zoomPending = calcZoomForRegion;
	                } else {
	                	int minX = centerX;
	                	int minY = centerY;
	                	int maxX = minX, maxY = minY;
	                    // Without a region, several POIs are boxed. Example: POIs at (100,200) and
	                    // (300,50) give box (100,50,300,200), centre (200,125), and zoom one level
	                    // below the fitted zoom. A single POI uses zoom 17.
	                    if (pois.size() > 1) {
	                        for (POI singlePoi : pois) {
	                        	minX = Math.min(minX, singlePoi.getPoint().x);
	                        	minY = Math.min(minY, singlePoi.getPoint().y);
	                        	maxX = Math.max(maxX, singlePoi.getPoint().x);
	                        	maxY = Math.max(maxY, singlePoi.getPoint().y);
	                        }
	                        region = new Rect(minX, minY, maxX, maxY);
	                        zoomPending = appContext.getMapController().calcZoomForRegion(minX, minY, maxX, maxY) - 1.0F;
	                    }
	                    if (pois.size() == 1) {
	                        zoomPending = 17.0F;
	                    }
	                }
	                // The computed zoom is used only when it is positive; otherwise the current
	                // zoom is kept.
	                if (zoomPending > 0) {
	                    zoom = zoomPending;
	                }
	                if (region != null) {
	                    centerX = region.centerX();
	                    centerY = region.centerY();
	                }
	                appContext.getMapController().zoomTo(centerX, centerY, zoom, rotation, tilt);
	                needFitView = false;
	            }
	        }
		}
		// The child list is refreshed for the focused POI even when nothing was drawn.
		updateChildPois();
		if (mapCenterRect != null) {
            // The midpoint of the centre rectangle is marked on layer 2. Example: left 100 and
            // right 300 give x 200.
            GeoPoint pt = new GeoPoint();
            pt.x = this.mapCenterRect.left
                    + (this.mapCenterRect.right - this.mapCenterRect.left)
                    / 2;
            pt.y = this.mapCenterRect.top
                    + (this.mapCenterRect.bottom - this.mapCenterRect.top)
                    / 2;
            List<GOverlayPoint> centerPoints = new ArrayList<GOverlayPoint>();
            GOverlayPoint centerPoint = new GOverlayPoint();
            centerPoint.setDefaultMarkId(MarkerFactory.createMarker(R.drawable.b_poi_real, 5, overlayManager.mapController).id);
            centerPoint.setPoint(SearchHelper.toOverlayPoint(pt));
            centerPoints.add(centerPoint);
            SearchOverlayManager.get(overlayManager.mapController).nativeAddSearchPoints(centerPoints, 2);
        }
		// Journey points handed over through DataTransfer are drawn whenever a list is present.
		List<POI> activityPoints = (List<POI>) DataTransfer.getInstance().getData(DataTransfer.DataType.ADD_JOURNEY_POINTS);
		if (activityPoints != null && activityPoints.size() > 0) {
			overlayManager.addJourneyPoints(activityPoints);
		}
		appContext.getMapController().setCenterLocked(false);
	}

	/**
     * 定位页面焦点到父POI或子POI
     * 
     * @param position 父POI或者子POI的索引
     * @param preciseSearch 是否定位子POI
     */
    private void focusPoi(int position, boolean preciseSearch) {
    	// A new focus clears the map-move POI and hides the car-scene tip before anything else
    	// runs.
    	mapMoveCallbackPoi = null;
    	SearchHelper.resetVoice(voiceProcess);
		searchView.getGrandSonTip().setVisibility(
				View.GONE);
        if (searchResult != null) {
            int position2 = -1;
            updateChildPois();
            // A parent focus makes position the focused index in SearchController. A precise focus
            // treats position as an index into childPois and keeps the parent index.
            if (preciseSearch == false) {
                childIndex = -1;
                SearchController.getInstance().setFocusedPoiIndex(position);
                SearchController.getInstance().setFocusChildIndex(-1);
                SearchController.getInstance().setFocusStationIndex(-1);
            }
            // The focused index must be in range and point to a non-null entry; otherwise focus,
            // extras and messages are all skipped.
            if (poiList != null && SearchController.getInstance().getFocusedPoiIndex() != -1 && SearchController.getInstance().getFocusedPoiIndex() < poiList.size() && poiList.get(SearchController.getInstance().getFocusedPoiIndex()) != null) {
                ISearchPoiData poiInfo = poiList.get(SearchController.getInstance().getFocusedPoiIndex()).as(ISearchPoiData.class);
                selectedPoi = poiInfo;
                if (poiInfo == null) {
                    return;
                }
                if (preciseSearch) {
                    // A child or station index out of range falls back to 0.
                    if (position >= childPois.size() || position < 0) {
                    	position = 0;
                    }
                    // Child type 2: focuses the child on layer 1. The car focus is cleared unless
                    // the page has just been re-entered, in which case childSearched is reset
                    // instead.
                    if (poiInfo.getPoiChildrenInfo().childType == 2) {
                        SearchController.getInstance().setFocusChildIndex(position);
                        SearchController.getInstance().setFocusStationIndex(-1);
                        overlayManager.setFocus(SearchController.getInstance().getFocusChildIndex(), 1);
                        if (childSearched == false) {
                            appContext.getMapController().clearCarFocus();
                        }
                        if (childSearched == true) {
                            childSearched = false;
                        }
                        selectedPoi = childPois.get(SearchController.getInstance().getFocusChildIndex());
                    } else if (poiInfo.getPoiChildrenInfo().childType == 1) {
                        SearchController.getInstance().setFocusStationIndex(position);
                        SearchController.getInstance().setFocusChildIndex(-1);
                        position2 = SearchController.getInstance().getFocusStationIndex();
                        overlayManager.setFocus(position2, 1);
                        // 如果级别小于17级，则地图移动到17级
                        if (position2 != -1) {
                        	appContext.getMapController().runOnMapReady(new Runnable() {
								
								@Override
								public void run() {
									if (appContext.getMapController().getZoom() < 17) {
										appContext.getMapController().animateZoomTo(17.0F);
										Logger.log("SCALE changeStationMapLevel animateZoomTo(17)");
					                }
								}
	                		});
                        }
                        selectedPoi = childPois.get(SearchController.getInstance().getFocusStationIndex());
                    }
                    // The parent marker on layer 0 also stays focused while a child is selected.
                    overlayManager.setFocus(SearchController.getInstance().getFocusedPoiIndex(), 0);
                    appContext.getMapController().fixFocus();
                    POI stationPoi = selectedPoi.as(ISearchPoiData.class);
                    if (carSceneRequest != null) {
                        carSceneRequest.cancel();
                    }
                    final ISearchPoiData data = stationPoi.as(ISearchPoiData.class);
                    String tags = null;
                    String dataType = data.getType();
                    // Tags are requested only for data types starting with "150104" or "150100".
                    // Data already cached on the POI is shown directly without a request.
                    if (!TextUtils.isEmpty(dataType) && (dataType.startsWith("150104") || dataType.startsWith("150100"))) {
                        tags = "105,106,305";
                    }
                    if (!TextUtils.isEmpty(tags)) {
                        if (data.getCarSceneData() != null) {
                            showGrandSonTip(data.getCarSceneData(), data);
                        } else {
                            CarSceneSearchParam param = new CarSceneSearchParam();
                            param.setParam(data.getId(), tags);
                            carSceneRequest = AppContext.searchCarScene(new CarSceneSearchCallback(data, new CarSceneListener() {

                                @Override
                                public void onCarSceneResult(CarSceneData sceneData) {
                                    Logger.log("GrandSon CarSceneSearchListener callback.");
                                    showGrandSonTip(sceneData, data);
                                }
                            }), param);
                        }
                    }
                } else {
                    // Parent focus draws this parent's station markers and picks the focused POI,
                    // falling back to 0 when out of range. Car focus is cleared and marker focus
                    // set only when the map centre is not already on the POI.
                    drawStationPois(position);
                    if (searchResult != null) {
                        position2 = SearchController.getInstance().getFocusedPoiIndex();
                    }
                    if (position2 >= poiList.size() || position2 < 0) {
                        position2 = 0;
                    }
                    POI select = poiList.get(position2);
                    selectedPoi = select;
                    GeoPoint center = GeoPoint.glGeoPoint2GeoPoint(appContext.getMapController().getCenterNative());
                    GeoPoint pointCurrent = select.getPoint();
                    if (center.getLatitude() != pointCurrent.getLatitude() || center.getLongitude() != pointCurrent.getLongitude()) {
                        appContext.getMapController().clearCarFocus();
                        overlayManager.setFocus(position2, 0);
                    }
                    appContext.getMapController().fixFocus();
                }
                // A point remembered from before leaving wins over the new selection. Otherwise a
                // MAP_DRAW_MAKER message carrying the current counter draws the focus point, but
                // only if no newer request has started.
                if (pendingPoi != null) {  
                	// 离开页面前记录的焦点优先
                	selectedPoi = pendingPoi;
                } else {
                    Message msg = handler.obtainMessage();
                    msg.obj = preciseSearch;
                    msg.arg1 = mPoiRequeryId;
                    msg.what = MAP_DRAW_MAKER;
                    handler.sendMessage(msg);
                }
                // Extras are redrawn from scratch: lines, all managed overlays and layer 3 are
                // cleared before the polygon, parking and road outlines are added.
                if(drawExtras){
                	SearchOverlayManager.get(overlayManager.mapController).nativteClearSearchLines();
                	overlayManager.clearAll();
                	overlayManager.clearLayer(3);
                    if (poiInfo != null && poiInfo.getPoiExtra() != null && poiInfo.getPoiExtra().get("poi_polygon_bounds") != null) {
                        ArrayList polygonBounds = (ArrayList) poiInfo.getPoiExtra().get("poi_polygon_bounds");
                        ArrayList<com.autonavi.gbl.route.model.GeoPoint> polygonPoints = SearchHelper.toRoutePoints(polygonBounds);
                        MarkerFactory.loadTexture(overlayManager.mapController, 2, R.drawable.map_lr);
                        GOverlayLine polygon = new GOverlayLine();
                        polygon.setPoints(polygonPoints);
                        polygon.setColor(650440190);
                        polygon.setSideColor(-784291841);
                        polygon.setLineItemType(2);
                        polygon.setWidth(8);
                        polygon.setTextureId(R.drawable.map_lr);
                        SearchOverlayManager.get(overlayManager.mapController).nativteAddSearchPolygon(polygon);
                    }
                    // Types starting with "15090" take the parking path. Geometry "5" or "1" draws
                    // entrances, and "3" draws an outline line from the park points. Then the map
                    // zooms to 18 when it is below 18.
                    if (poiInfo != null && poiInfo.getType() != null && poiInfo.getType().startsWith("15090")) {
        				ParkInfo parkInfo = poiInfo.as(ISearchPoiData.class).getParkInfo();
        				GeoPoint parkPoint = poiInfo.getPoint();
        				if (parkInfo != null) {
        					String geometry = parkInfo.getGeometry();
        					if ("5".equals(geometry)) {
        						overlayManager.drawParkEntrances(parkInfo.getInoutInfo(), parkPoint);
        					} else if ("3".equals(geometry)) {
        						List<GeoPoint> parkPoints = parkInfo.getPoints();
        						if (parkPoints != null && parkPoints.size() > 0) {
        							ArrayList<GOverlayLine> lines = new ArrayList<GOverlayLine>();
        							GOverlayLine line = new GOverlayLine();
        							line.setPoints(SearchHelper.toRoutePoints(parkPoints));
        							line.setWidth(20);
        							line.setColor(-859509250);
        							line.setSideColor(-784291841);
        							MarkerFactory.loadTexture(overlayManager.mapController, 5, R.drawable.map_stop_bg);
        							line.setTextureId(R.drawable.map_stop_bg);
        							lines.add(line);
        							SearchOverlayManager.get(overlayManager.mapController).nativeAddSearchLines(lines);
        						}
        					} else if ("1".equals(geometry)) {
        						overlayManager.drawParkEntrances(parkInfo.getInoutInfo(), parkPoint);
        					}
        				}
        				appContext.getMapController().runOnMapReady(new Runnable() {
        					
        					@Override
        					public void run() {
        						if (appContext.getMapController().getZoom() < 18) {
        							appContext.getMapController().animateZoomTo(18.0F);
        							Logger.log("SCALE showParkGeometry animateZoomTo(18)");
        		                }
        					}
                		});
        			}
                    // Road bounds from the POI extras are drawn as a collection when present.
                    if (poiInfo != null && poiInfo.getPoiExtra() != null && poiInfo.getPoiExtra().get("poi_roadaoi_bounds") != null) {
                    	ArrayList roadBounds = (ArrayList) poiInfo.getPoiExtra().get("poi_roadaoi_bounds");
                        overlayManager.drawCollection(roadBounds);
                    }
                }
                drawExtras = true;
                // Any queued MAP_STATUS_CHANGED is replaced with a fresh one after each focus.
                handler.removeMessages(SearchMapPresenter.MAP_STATUS_CHANGED);
                Message msg = handler.obtainMessage();
                msg.what = SearchMapPresenter.MAP_STATUS_CHANGED;
                handler.sendMessage(msg);
            }
        }
    }
	
    /**
     * 重新定位焦点：childIndex不为-1时定位到子POI，否则定位到当前焦点父POI
     */
    private void restoreFocus() {
        // A child focus first redraws the station markers of the focused parent, because the
        // precise branch of focusPoi does not draw them. A parent index of -1 falls back to 0.
        if (childIndex != -1) {
            drawStationPois(SearchController.getInstance().getFocusedPoiIndex());
            focusPoi(childIndex, true);
        } else {
            int position = SearchController.getInstance().getFocusedPoiIndex();
            if (position == -1) {
            	position = 0;
            }
            focusPoi(position, false);
        }
    }

    private AutoMapCenter.CenterListener mapCenterListener = new AutoMapCenter.CenterListener() {

        @Override
        public void onFocusChanged(GeoPoint pnt, int ownerFlag) {
            POI selectPOI = mapController.getMapCenter().getSelectedPoi();
            if (null != selectPOI) {
            	// trafficPoi is replaced only when the selected point differs from the current
            	// one, so a detail already fetched for the same point is reused.
            	if(trafficPoi==null||!trafficPoi.getPoint().isSame(selectPOI.getPoint())){
            		trafficPoi = selectPOI.as(TrafficPOI.class);
            	}
                String poiId = trafficPoi.getId();
                // Only traffic POIs with an id show detail: cached detail is shown directly,
                // otherwise it is requested.
                if (!TextUtils.isEmpty(poiId) && trafficPoi.getIsTrafficPoi()) {
                    ClickThrottle.check(500L);
                    searchView.getGrandSonTip().setVisibility(
							View.GONE);
                    if(trafficPoi.getTrafficDetail()!=null){
                    	searchView.showTrafficDetail(trafficPoi);
                    }else{
                    	requestTrafficDetail();
                    }
                }
            }
        }

        @Override
        public void onFocusCleared(GeoPoint pnt, int ownerFlag) {
        }

        @Override
        public void onMapMoveEnd(GeoPoint geoPoint) {
            // Only interaction mode 2 reverse geocodes the new centre. Creating the callback
            // increments the counter, which makes older replies stale.
            if (mapController.getMapCenter()
                    .interactionMode == 2) {
                Logger.log("ReverseLOG ", "onMapMoveEnd()");
                BehaviorLogger.log("P00001", "B025");
                searchView.showAddressLoading();
                reverseGeocoder.reverseGeocode(geoPoint,
                        new SearchMapPresenter.MoveMapReverseCallback());
            }
            BehaviorLogger.log("P00037", "B011");
        }
    };
    
    private void updateChildPois() {
        // A null list leaves childPois untouched. Otherwise the list is rebuilt from the focused
        // POI's children.
        if (poiList != null) {
            childPois.clear();
            ISearchPoiData data = null;
            if (SearchController.getInstance().getFocusedPoiIndex() != -1 && SearchController.getInstance().getFocusedPoiIndex() < poiList.size() && poiList.get(SearchController.getInstance().getFocusedPoiIndex()) != null) {
                data = poiList.get(SearchController.getInstance().getFocusedPoiIndex()).as(ISearchPoiData.class);
            }
            if (data != null) {
                Collection<? extends POI> list = null;
                // Child type 2 uses poiList; any other type with children info uses stationList.
                // An empty result resets the child index unless the show type is 1.
                if (data.getPoiChildrenInfo() != null && data.getPoiChildrenInfo().childType == 2) {
                    list = data.getPoiChildrenInfo().poiList;
                } else if (data.getPoiChildrenInfo() != null) {
                    list = data.getPoiChildrenInfo().stationList;
                }
                if (list != null && list.size() > 0) {
                    childPois.addAll(list);
                } else if (SearchController.getInstance().getPoiShowType() != 1) {
                    SearchController.getInstance().setFocusChildIndex(-1);
                }
            }
        }
    }
	
    private void drawStationPois(int position) {
        // Layer 1 is always cleared, even when the position is -1 or out of range and nothing new
        // is drawn.
        overlayManager.clearLayer(1);
        if (position == -1 || poiList.size() <= position) {
            return;
        }
        ISearchPoiData poiInfo = poiList.get(position).as(ISearchPoiData.class);
        if (poiInfo.getPoiChildrenInfo() != null && poiInfo.getPoiChildrenInfo().childType == 1) {
            if (poiInfo.getPoiChildrenInfo() != null) {
                List stations = (List) poiInfo.getPoiChildrenInfo().stationList;
                List<GOverlayPoint> stationPoints = new ArrayList<GOverlayPoint>();
                for (int i = 0; i < stations.size(); i++) {
                    GOverlayPoint stationPoint = new GOverlayPoint();
                    ISearchPoiData station = ((POI) stations.get(i)).as(ISearchPoiData.class);
                    // Each station uses the station icon for both the default and the focused
                    // state, and a highlighted bubble marker.
                    MarkerInfo stationMarker = MarkerFactory.createMarker(R.drawable.station_icon, 4, overlayManager.mapController);
                    stationPoint.setDefaultMarkId(stationMarker.id);
                    stationPoint.setBubbleMarker(MarkerFactory.createMarker(R.drawable.b_poi_hl, 5, overlayManager.mapController).id);
                    stationPoint.setFocusMarkId(stationMarker.id);
                    BaseMapContainer.LayoutParams params = new BaseMapContainer.LayoutParams(station.getPoint(), 3);
                    params.alignment = 0;
                    String stationName = station.as(ChildStationPoiData.class).getBusinfoAlias()
                            + AppContext.instance.getString(R.string.station);
                    // 站点名称绘制成图片作为底图标注
                    TextView view = new TextView(AppContext.instance);
                    view.setBackgroundResource(R.drawable.station_text);
                    view.setGravity(Gravity.CENTER_VERTICAL);
                    view.setTextColor(AppContext.instance.getResources().getColor(R.color.car_tab_text_blue));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
                    view.setText(stationName);
                    view.setSingleLine();
                    // The label is measured with unspecified size and laid out at that size. It is
                    // padded left by half the icon width plus 2dp so the text clears the icon,
                    // attached to the map container for marker creation, then removed.
                    view.measure(0, 0);
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    view.setPadding(stationMarker.width / 2 + DimenUtil.dp2px(AppContext.instance, 2), 0,
                            DimenUtil.dp2px(AppContext.instance, 5), 0);
                    overlayManager.mapController.addView(view, params);
                    // markerSeq is pre-incremented so each label marker gets a new id.
                    stationPoint.setBgMarker(MarkerFactory.createViewMarker(++overlayManager.markerSeq, view, 7, 0.0F, 0.0F, true,
                            overlayManager.mapController, String.valueOf(overlayManager.hashCode())).id);
                    overlayManager.mapController.removeView(view);
                    stationPoint.setPoint(SearchHelper.toOverlayPoint(station.getPoint()));
                    stationPoints.add(stationPoint);
                    overlayManager.mapController.addPoiFilter(station.getPoint().x, station.getPoint().y,
                            DimenUtil.dp2px(AppContext.instance, 8), DimenUtil.dp2px(AppContext.instance, 8), station.getId());
                    Logger.logWithTag("PoiFilter", "displaySearchStationPois poiid={?}", station.getId());
                    // Station ids are kept in stationIds, next to their 8dp filters.
                    overlayManager.stationIds.add(station.getId());
                }
                SearchOverlayManager.get(overlayManager.mapController).nativeAddSearchPoints(stationPoints, 1);
            }
        } else if (poiInfo.getPoiChildrenInfo() != null && poiInfo.getPoiChildrenInfo().childType == 2) {
            if (poiInfo.getPoiChildrenInfo() != null) {
                overlayManager.drawCollection((List) poiInfo.getPoiChildrenInfo().poiList);
            }
        }
    }

    /**
     * 数据请求，交通实况
     */
    final void requestTrafficDetail() {
		// Online: switches to mode 5 and requests detail for trafficPoi, which must be set.
		// Offline: shows a toast and switches to mode 6.
		if (AppContext.isOnline()) {
    		searchView.setMode(5);
			MapTrafficController.getInstance().requestDetail(new AutoTrafficDetailCallback(), trafficPoi.getId());
    	} else {
    		String errMsg = appContext.getActivity().getString(R.string.error_check_network_and_retry);
    		ToastHelper.show(errMsg);
    		searchView.setMode(6);
    	}
	}
    
    final void showGrandSonTip(CarSceneData carSceneData, final ISearchPoiData poi) {
        // The data is stored on the POI so a later focus on it shows the tip without another
        // search.
        poi.setCarSceneData(carSceneData);
        searchView.getGrandSonTip().setVisibility(
                View.VISIBLE);
        Logger.log("GrandSon onGrandSonResult.");
        SearchGrandSonTip grandSonTip = searchView.getGrandSonTip();
        if (carSceneData == null) {
            grandSonTip.setVisibility(View.GONE);
        } else {
            List<CarSceneData.TagBody> taglist = carSceneData.getTagBodyListOfGrand();
            int subCount = taglist.size();
            // Slots fill from the third backwards. Example: tags [A,B] put A in the second slot
            // and B in the third, and hide the first. Three or more fill all slots with the first
            // three tags.
            switch (subCount) {
                case 0:
                    grandSonTip.setVisibility(View.GONE);
                    break;
                case 1:
                    CarSceneData.TagBody tagInfo = taglist.get(0);
                    grandSonTip.thirdTag.setTag(tagInfo);
                    grandSonTip.thirdTag.setText(tagInfo.tagPoi.getName());
                    grandSonTip.secondTag.setVisibility(View.GONE);
                    grandSonTip.firstTag.setVisibility(View.GONE);
                    break;
                case 2:
                    tagInfo = taglist.get(0);
                    grandSonTip.secondTag.setTag(tagInfo);
                    grandSonTip.secondTag.setText(tagInfo.tagPoi.getName());
                    tagInfo = taglist.get(1);
                    grandSonTip.thirdTag.setTag(tagInfo);
                    grandSonTip.thirdTag.setText(tagInfo.tagPoi.getName());
                    grandSonTip.firstTag.setVisibility(View.GONE);
                    break;
                case 3:
                    tagInfo = taglist.get(0);
                    grandSonTip.firstTag.setTag(tagInfo);
                    grandSonTip.firstTag.setText(tagInfo.tagPoi.getName());
                    tagInfo = taglist.get(1);
                    grandSonTip.secondTag.setTag(tagInfo);
                    grandSonTip.secondTag.setText(tagInfo.tagPoi.getName());
                    tagInfo = taglist.get(2);
                    grandSonTip.thirdTag.setTag(tagInfo);
                    grandSonTip.thirdTag.setText(tagInfo.tagPoi.getName());
                    break;
                default:
                    tagInfo = taglist.get(0);
                    grandSonTip.firstTag.setTag(tagInfo);
                    grandSonTip.firstTag.setText(tagInfo.tagPoi.getName());
                    tagInfo = taglist.get(1);
                    grandSonTip.secondTag.setTag(tagInfo);
                    grandSonTip.secondTag.setText(tagInfo.tagPoi.getName());
                    tagInfo = taglist.get(2);
                    grandSonTip.thirdTag.setTag(tagInfo);
                    grandSonTip.thirdTag.setText(tagInfo.tagPoi.getName());
                    break;
            }
            // keepSelected lasts for one call: it skips the deselection once and is then reset.
            if (!grandSonTip.keepSelected) {
                grandSonTip.firstTag.setSelected(false);
                grandSonTip.secondTag.setSelected(false);
                grandSonTip.thirdTag.setSelected(false);
            } else {
                grandSonTip.keepSelected = false;
            }
        }
        searchView.getGrandSonTip().onTagClickListener = new SearchGrandSonTip.OnTagClickListener() {

            @Override
            public void onTagClick(CarSceneData.TagBody tag, boolean hideTip) {
                // Runs only when ClickThrottle.check(500L) returns false.
                if (!ClickThrottle.check(500L)) {
                    // The entrance list holds each sub POI's point followed by that POI's own
                    // entrances.
                    ArrayList<GeoPoint> entranceList = new ArrayList<GeoPoint>();
                    List<ISearchPoiData> subPois = tag.subPois;
                    for (int i = 0; i < subPois.size(); i++) {
                        POI subPoi = subPois.get(i);
                        entranceList.add(subPoi.getPoint());
                        if (subPoi.getEntranceList() != null && subPoi.getEntranceList().size() > 0) {
                            entranceList.addAll(subPoi.getEntranceList());
                        }
                    }
                    POI gpoi = PoiFactory.create(poi.getName()
                            + tag.tagPoi.getName(), tag.tagPoi.getPoint());
                    gpoi.setAddr(tag.tagPoi.getAddr());
                    gpoi.setEntranceList(entranceList);
                    // hideTip refocuses the current child and its list item. Otherwise the made-up
                    // POI, named parent name plus tag name, becomes the selection and is marked.
                    if(hideTip){
                    	focusPoi(childIndex, true);
        				searchView.focusListItem(poiList.get(SearchController.getInstance().getFocusedPoiIndex()), SearchController.getInstance().getFocusedPoiIndex(), childIndex);
                    }else{
                    	selectedPoi = gpoi;
                    	searchView.setFavorite(FavoriteHelper.isFavorite(selectedPoi));
                    	mapController.getMapCenter().markPoint(3,true,selectedPoi.getPoint());
                    }
                    if(searchView.getInteractionMode() == 3){
            			BehaviorLogger.log("P00082", "B003");
            		}else{
            			BehaviorLogger.log("P00036", "B013");
            		}
                }
            }
        };
        searchView.getGrandSonTip().tipListener = new SearchGrandSonTip.OnTipListener() {};
    }

    /**
     * 将地图中心放到左侧面板(屏宽45%)以外区域的中点
     */
    final void updateCenterOffset() {
        // Example: a width of 1920 gives a panel of 864 and a centre x of 864 + 528 = 1392; a
        // height of 720 gives a centre y of 360.
        DisplayMetrics metrics = ScreenMetrics.getDisplayMetrics(AppContext.instance);
        int panelWidth = (int) (metrics.widthPixels * 0.45);
        int centerX = panelWidth + (metrics.widthPixels - panelWidth) / 2;
        int centerY = metrics.heightPixels / 2;
        if (appContext.getMapController() != null) {
            appContext.getMapController().setScreenCenter(centerX, centerY);
        }
    }
    
    public final class SearchHandler extends Handler {
		/**
		 * The presenter is held weakly; a message that arrives after it has been collected does
		 * nothing.
		 */
		WeakReference<SearchMapPresenter> presenterRef;
		SearchHandler(SearchMapPresenter presenter) {
			presenterRef = new WeakReference<SearchMapPresenter>(presenter);
		}
		@Override
		public void handleMessage(Message msg) {
			SearchMapPresenter presenter = presenterRef.get();
			if (presenter == null || msg.what == 103 || msg.what == SearchMapPresenter.MAP_STATUS_CHANGED) {
				return;
			}
			if (msg.what == 101) {
				updateCenterOffset();
            } else if (msg.what == SearchMapPresenter.MAP_DRAW_MAKER) {
                Logger.log("ReverseLOG MAP_DRAW_MAKER msg.arg1={?},mPoiRequeryId={?}", msg.arg1, mPoiRequeryId);
                // The focus point is drawn only if no newer focus or request has incremented the
                // counter since the message was sent.
                if (selectedPoi != null && msg.arg1 == mPoiRequeryId) {
                	AutoMapCenter l = mapController.getMapCenter();
                	GeoPoint pnt = selectedPoi.getPoint();
                	if(pnt!=null){
                		// The interaction mode and focus point are written under the map centre's
                		// lock, together with the draw call.
                		synchronized(l.lock) {
                			l.interactionMode=3;
            	        	l.focusPoint=new GeoPoint(pnt);
            	        	l.drawPoint(true, AutoMainMapBLManager.DrawEndMode.DRAW_NONE, pnt);
                	    }
                	}
                }
            } else if (msg.what == SearchMapPresenter.MSG_MOVE_TO_CENTER) {
                // Moves the map to a copy of the map centre's current focus point.
                if (appContext.getMapController() != null) {
                	AutoMapCenter interactionManager = mapController.getMapCenter();
                	GeoPoint pnt = new GeoPoint(interactionManager.focusPoint);
                	appContext.getMapController().moveToPoint(pnt);
                }
            }
		}
	}
    
    /**
     * 底图收藏点点击回调：选中该收藏点并在地图上标注
     */
    final class FavoriteObserver implements FavoriteOverlayBLManager.FavoriteListener {
        @Override
        public void onFavoriteChanged(final GFavoriteItem favorData) {
            if(null != favorData) {
            	FavoriteDataManager con = FavoriteDataManager.getInstance();
            	// The selection becomes the stored favorite at the tapped point. An empty id is
            	// filled in from the name resolver's match when one exists.
            	selectedPoi = con.findFavorite(favorData.getmPoint());
            	if (TextUtils.isEmpty(selectedPoi.getId())) {
            		FavoritePOI favorite = selectedPoi.as(FavoritePOI.class);
                	favorite = FavoriteNameResolver.getInstance(FavoriteHelper.getCurrentUid())
                             .findFavorite(favorite.as(FavoritePOI.class));
                	if (null != favorite) {
                	    selectedPoi.setId(favorite.getId());
                	}
            	}
            	
                mapController.getMapCenter().markPoint(3,true,selectedPoi.getPoint());
            	searchView.showSelected(selectedPoi);
            	// Incrementing the counter makes pending reverse geocodes and marker messages
            	// stale, so they cannot overwrite the favorite.
            	mPoiRequeryId++;
            	Logger.log("ReverseLOG OnFavoriteObserver mPoiRequeryId={?}", mPoiRequeryId);
            }
        }
    }

    final class OverlayListener implements SearchOverlayManager.OverlayClickListener {
        @Override
        public void onOverlayPointClick(int overlayType, int Id) {
            switch (overlayType) {
            // Layer 0 ids are list positions of result POIs. Focus moves there, the list follows,
            // and the event is logged with the page source.
            case 0:
                mPoiRequeryId++;
                Logger.log("ReverseLOG OverlayPointListener OVERLAY_TYPE_POI mPoiRequeryId={?}", mPoiRequeryId);
                SearchHelper.resetVoice(voiceProcess);
                focusPoi(Id, false);
				searchView.focusListItem(poiList.get(SearchController.getInstance().getFocusedPoiIndex()), Id, -1);
                JSONObject object = new JSONObject();
                try {
                	object.put("pageFrom", PageFromHelper.getPageFrom(appContext.getContext(), searchFrom));
                } catch (JSONException e) {
                    Logger.logError("Exception", e);
                }
                BehaviorLogger.log("P00037", "B012", object);
                break;

            // Layer 1 ids are child or station indexes. They are stored in the controller as
            // children of the focused parent, then focused precisely.
            case 1:
                mPoiRequeryId++;
                Logger.log("ReverseLOG OverlayPointListener OVERLAY_TYPE_CHILD mPoiRequeryId={?}", mPoiRequeryId);
                SearchHelper.resetVoice(voiceProcess);
                SearchController.getInstance().setChildIndex(SearchController.getInstance().getFocusedPoiIndex(), Id);
                childIndex = Id;
                focusPoi(childIndex, true);
				searchView.focusListItem(poiList.get(SearchController.getInstance().getFocusedPoiIndex()), SearchController.getInstance().getFocusedPoiIndex(), childIndex);
                break;
            }
        }
	}

    /**
     * 读取搜索来源，bundle为空时为0
     * 
     * @param intent 页面传入的bundle
     */
    private void readSearchFrom(NodeFragmentBundle intent) {
        // getInt is called without a default, so a bundle lacking the key yields whatever the
        // bundle returns for a missing int.
        if (intent == null) {
            searchFrom = 0;
        } else {
            searchFrom = intent.getInt("com.autonavi.auto.searchfrom");
        }
    }

    class MoveMapReverseCallback implements Callback<POI> {
        private int queryId = 0;

        public MoveMapReverseCallback() {
            // The id is taken when the callback is created, so a newer request started before the
            // reply makes this reply stale.
            queryId = ++mPoiRequeryId;
            Logger.log("ReverseLOG MoveMapReverse queryId={?}", queryId);
        }

        @Override
        public void callback(POI poi) {
            Logger.log("ReverseLOG MoveMapReverse queryId={?},mPoiRequeryId={?}", queryId, mPoiRequeryId);
            if (queryId == mPoiRequeryId) {
                if (poi != null) {
                	// Mode 2 keeps the result as the map-move POI; other modes make it the
                	// selection. Errors are ignored.
                	if(searchView.getInteractionMode()==2){
                		mapMoveCallbackPoi = poi;
                	}else{
                		selectedPoi = poi;
                	}
                	searchView.showMapMovePoi(poi);
                }
            }

        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
        }
    }
    class MapIconReverseCallback implements Callback<POI> {
        private int queryId = 0;
        public MapIconReverseCallback() {
            queryId = ++mPoiRequeryId;
            Logger.log("ReverseLOG MapIconReverse queryId={?}", queryId);
        }
        @Override
        public void callback(POI reversePoi) {
        	
            Logger.log("ReverseLOG MapIconReverse queryId={?},mPoiRequeryId={?}", queryId, mPoiRequeryId);
            // Replaces the selection only if this is still the newest request and a POI came back.
            if (queryId == mPoiRequeryId && reversePoi != null) {
            	selectedPoi = reversePoi;
            	searchView.showSelected(reversePoi);
            }
        }
        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            // On error, an empty address is filled with the "nearby" text so the panel still shows
            // something.
            if (TextUtils.isEmpty(selectedPoi.getAddr())) {
                String landMark = appContext.getContext().getString(R.string.indoor_mappoint_nearby);
                selectedPoi.setAddr(landMark);
                searchView.showSelected(selectedPoi);
            }
        }
    }
    class AutoTrafficDetailCallback implements Callback<AutoTrafficDetail> {
        private int queryId = 0;
        AutoTrafficDetail detail;
        public AutoTrafficDetailCallback() {
            queryId = ++mPoiRequeryId;
            Logger.log("ReverseLOG TrafficDetail queryId={?}", queryId);
        }
        @Override
        public void callback(final AutoTrafficDetail result) {
            Logger.log("ReverseLOG TrafficDetail queryId={?},mPoiRequeryId={?}", queryId, mPoiRequeryId);
            // A stale reply is dropped. An expired detail switches to mode 7, a fresh one is
            // shown, and any error switches to mode 6.
            if (queryId == mPoiRequeryId) {
                detail = result;
                trafficPoi.setTrafficDetail(detail);
                if(detail.isExpire()){
                	searchView.setMode(7);
                }else{
                	searchView.showTrafficDetail(trafficPoi);
                }
            }
        }
        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            searchView.setMode(6);
        }
    }
    /**
     * 以弱引用持有Presenter的路线规划回调
     */
    static final class PresenterCallback implements DriveCallback {
    	private final WeakReference<SearchMapPresenter> presenterRef;
    	public PresenterCallback(SearchMapPresenter presenter) {
    		presenterRef = new WeakReference<SearchMapPresenter>(presenter);
    	}
    	@Override
    	public void onLayoutResult(LayoutResult layoutResult) {
    		SearchMapPresenter presenter = presenterRef.get();
    		if (null != presenter) {
    			// Marks the view for refitting on the next drawSearchPois, then applies the layout
    			// result to the left search panel when the view exists.
    			presenter.needFitView = true;
    			SearchView searchView = presenter.searchView;
    			if (searchView != null) {
    				LayoutHelper.applyLayout(searchView.getRootView().findViewById(R.id.search_left_layout), layoutResult);
    			}
    		}
    	}
    }
    /* ============================================================= */
    private static final int MAP_STATUS_CHANGED = 104;
    /**
     * Handler message ids: 101 updates the centre offset, 102 draws the focus point, 104 marks a
     * map status change, and 106 moves the map to the focus point.
     */
    private static final int MAP_DRAW_MAKER = 102;
	/**
	 * 移动地图到屏幕中心
	 */
	private static final int MSG_MOVE_TO_CENTER = 106;
}
