/*
 * Drives the left panel of the search-result map screen. It inflates the layout, wires clicks on
 * the keyword, the navi button and the move-map tip, and switches among the POI list, a result
 * detail card, a move-map detail card and a traffic view. setDisplayStatus animates between panels
 * and leaves the real switch to applyDisplayStatus. applyDisplayStatus sets visibility, viewMode
 * and displayStatus together. The owning fragment holds the state that the click handlers read and
 * change, such as selectedPoi, poiList, isFinishing and searchHelper. Call setPoiListListener,
 * then createView, then initViews, and only then any method that touches child views.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.adcode.AdCode;
import com.autonavi.auto.search.fragment.AutoSearchCategoryFromTipFragment;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.view.statusbar.AutoViewMapStatusBar;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.minimap.R;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.List;

import unnamed.AnimCallback;
import unnamed.AnimUtil;
import unnamed.AppContextHolder;
import unnamed.ClickListener;
import unnamed.DistanceFormatter;
import unnamed.DistanceUtil;
import unnamed.FadeInAnimator;
import unnamed.FadeOutAnimator;
import unnamed.FavoriteUtil;
import unnamed.LogUtil;
import unnamed.MapHost;
import unnamed.NetworkUtil;
import unnamed.OfflineCity;
import unnamed.OfflineManager;
import unnamed.PoiSaveUtil;
import unnamed.PoiValidator;
import unnamed.SearchMapContract;
import unnamed.SearchModuleService;
import unnamed.ScreenUtil;
import unnamed.SearchTypeUtil;
import unnamed.ServiceRegistry;
import unnamed.SlideInAnimator;
import unnamed.SlideOutAnimator;
import unnamed.StatUtil;
import unnamed.ToastUtil;

/**
 * Acts as the listener of both detail cards, because initViews sets moveMapDetailView.listener and
 * poiDetailView.moveMapListener to this instance, so collect and around clicks from either card
 * land in onCollectClick and onAroundClick.
 */
public final class SearchMapView implements SearchMoveMapDetailView.DetailListener, SearchMapContract {
    /**
     * Read once, when the class loads, from the application resources. It pads the left panel
     * width on both sides and serves as the panel's normal bottom margin.
     */
    public static final int sideMargin = AppContextHolder.instance.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
    // 11: list mode, 12: detail mode
    public int viewMode = 11;
    /**
     * Package-visible owning fragment whose selectedPoi, isFinishing and mapView the handlers read
     * and change.
     */
    AutoSearchResultMapFragment fragment;
    private View rootView;
    private Context context;
    private View leftPanel;
    private TextView keywordView;
    private LinearLayout poiListContainer;
    private SearchPoiListView poiListView;
    private SearchMoveMapTip moveMapTip;
    private SearchMoveMapDetailView moveMapDetailView;
    private SearchPoiDetailView poiDetailView;
    private View leftLayout;
    private LinearLayout naviLayout;
    private ImageView naviImage;
    private TextView naviText;
    private SearchGrandSonTip grandSonTip;
    private SearchTrafficView trafficView;
    /**
     * Only applyDisplayStatus assigns this, so while a transition animation runs it still names
     * the panel being left.
     */
    private DisplayStatus displayStatus = DisplayStatus.STATUS_SEARCH_LIST;
    private SearchPoiListView.OnPoiItemListener poiListListener;
    private AutoViewMapStatusBar statusBar;
    /**
     * 0 for plain results, or 1 or 2 for the two picking flows handled by the navi button; only
     * setWaypointMode changes it.
     */
    private int waypointMode = 0;
    private MapHost mapHost;

    /**
     * getViewForStatus has no panel for STATUS_DEFAULT and returns null for it.
     */
    public enum DisplayStatus {
        STATUS_DEFAULT,
        STATUS_TRAFFICE,
        STATUS_SEARCH_LIST,
        STATUS_RESULT_DETAIL,
        STATUS_MOVEMAP_DETAIL,
        STATUS_LIST_AND_TIP
    }

    /**
     * Keeps the fragment's context at construction; setWaypointMode later resolves its label text
     * through this stored value.
     */
    public SearchMapView(AutoSearchResultMapFragment fragment, MapHost mapHost) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.mapHost = mapHost;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned view; initViews then
        // looks up children through rootView.
        this.rootView = inflater.inflate(R.layout.auto_search_result_map_fragment, null);
        return this.rootView;
    }

    @Override
    public final void initViews(View view) {
        // Looked up by the same id that leftLayout uses further down.
        this.leftPanel = this.rootView.findViewById(R.id.search_left_layout);
        view.findViewById(R.id.auto_loading_left_bar_top).setOnClickListener(new ClickListener() {
            @Override
            public final void onViewClick(View v) {
                SearchMapView.this.handleBack();
            }
        });
        this.keywordView = (TextView) view.findViewById(R.id.auto_search_keyword);
        this.keywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SearchMapView.this.fragment.openKeywordSearch();
            }
        });
        this.poiListContainer = (LinearLayout) view.findViewById(R.id.search_poi_listview);
        // The list view is built in code and added to the container. It and the detail card get
        // whatever poiListListener holds at this moment, so setPoiListListener must come first or
        // both keep a null listener.
        this.poiListView = new SearchPoiListView(this.mapHost);
        this.poiListView.itemListener = this.poiListListener;
        this.poiListContainer.addView(this.poiListView);
        this.moveMapDetailView = (SearchMoveMapDetailView) view.findViewById(R.id.search_movemap_detail);
        this.moveMapDetailView.listener = this;
        this.poiDetailView = (SearchPoiDetailView) view.findViewById(R.id.search_result_detail);
        this.poiDetailView.poiItemListener = this.poiListListener;
        this.poiDetailView.moveMapListener = this;
        this.grandSonTip = (SearchGrandSonTip) view.findViewById(R.id.search_grandson_tip);
        this.naviLayout = (LinearLayout) view.findViewById(R.id.search_result_navi);
        this.naviImage = (ImageView) view.findViewById(R.id.search_result_navi_image);
        this.naviText = (TextView) view.findViewById(R.id.search_result_navi_text);
        // waypointMode picks the action. 1 closes the search page and then returns selectedPoi
        // under result_poi, 2 returns the result first and then closes, and any other value
        // toggles the favorite through the fragment. The isFinishing checks keep a second tap from
        // finishing twice.
        this.naviLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SearchMapView.this.waypointMode != 1) {
                    if (SearchMapView.this.waypointMode != 2) {
                        SearchMapView.this.fragment.onCollectClick();
                    } else if (!SearchMapView.this.fragment.isFinishing) {
                        NodeFragmentBundle bundle = new NodeFragmentBundle();
                        bundle.putObject("result_poi", SearchMapView.this.fragment.selectedPoi);
                        SearchMapView.this.fragment.finishWithResult(NodeFragment.ResultType.OK, bundle);
                        SearchMapView.this.fragment.closeSearchPage();
                    }
                } else if (!SearchMapView.this.fragment.isFinishing) {
                    SearchMapView.this.fragment.closeSearchPage();
                    NodeFragmentBundle bundle2 = new NodeFragmentBundle();
                    bundle2.putObject("result_poi", SearchMapView.this.fragment.selectedPoi);
                    SearchMapView.this.fragment.finishWithResult(NodeFragment.ResultType.OK, bundle2);
                }
            }
        });
        this.moveMapTip = (SearchMoveMapTip) view.findViewById(R.id.search_movemap_tip);
        // A tap promotes the fragment's move-map POI to the selected one, opens its detail card
        // and recenters the map on its point.
        this.moveMapTip.tipListener = new SearchMoveMapTip.TipListener() {
            @Override
            public final void onClick() {
                AutoSearchResultMapFragment f = SearchMapView.this.fragment;
                if (!f.isFinishing) {
                    f.selectedPoi = f.moveMapPoi;
                    f.mapView.showMoveMapDetail(f.selectedPoi);
                    f.mapController.drawCenter(f.selectedPoi.getPoint(), null);
                    StatUtil.onEvent("P00036", "B015");
                }
            }
        };
        this.trafficView = (SearchTrafficView) view.findViewById(R.id.search_traffic_view);
        this.statusBar = (AutoViewMapStatusBar) view.findViewById(R.id.auto_navi_status_bar_panel);
        this.statusBar.setMode(16);
        // Automatic updates are switched off before the single explicit update call.
        this.statusBar.autoUpdate = false;
        this.statusBar.update();
        this.leftLayout = view.findViewById(R.id.search_left_layout);
        // Width is sideMargin plus 45% of the screen width plus sideMargin, and height is
        // WRAP_CONTENT (-2). For example, a 1280-pixel screen with a margin of 20 gives 20 + 576 +
        // 20 = 616. Multiplying before dividing stops integer division from turning 45/100 into
        // zero.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sideMargin + (ScreenUtil.getDisplayMetrics(AppContextHolder.instance).widthPixels * 45 / 100) + sideMargin, -2);
        lp.setMargins(0, 0, 0, sideMargin);
        this.leftLayout.setLayoutParams(lp);
        // Returning true consumes every touch on the panel, so touches do not fall through to
        // views behind it.
        this.leftLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public final void setPoiListListener(SearchPoiListView.OnPoiItemListener l) {
        this.poiListListener = l;
    }

    @Override
    public final void handleBack() {
        if (this.viewMode == 11) {
            this.fragment.goBack();
            return;
        }
        // This statistic event fires only when leaving the result detail card.
        if (this.displayStatus == DisplayStatus.STATUS_RESULT_DETAIL) {
            StatUtil.onEvent("P00082", "B001");
        }
        AutoSearchResultMapFragment f = this.fragment;
        if (!f.isFinishing) {
            if (f.poiList != null && f.poiList.size() == 1) {
                if (f.mapView.getDisplayStatus() != DisplayStatus.STATUS_MOVEMAP_DETAIL && f.mapView.getDisplayStatus() != DisplayStatus.STATUS_TRAFFICE) {
                    f.goBack();
                } else {
                    f.resetView();
                    f.mapView.setDisplayStatus(DisplayStatus.STATUS_RESULT_DETAIL);
                }
            } else {
                f.poiRequeryId++;
                LogUtil.debug("ReverseLOG onResetView mPoiRequeryId={?}", Integer.valueOf(f.poiRequeryId));
                f.resetView();
                f.mapView.setDisplayStatus(DisplayStatus.STATUS_SEARCH_LIST);
            }
        }
    }

    @Override
    public final void setKeyword(String text) {
        this.keywordView.setText(text);
    }

    @Override
    public final SearchGrandSonTip getGrandSonTip() {
        return this.grandSonTip;
    }

    @Override
    public final DisplayStatus getDisplayStatus() {
        return this.displayStatus;
    }

    @Override
    public final void setDisplayStatus(final DisplayStatus currentStatus) {
        View currentView = getViewForStatus(this.displayStatus);
        currentView.setVisibility(View.VISIBLE);
        final View toView = getViewForStatus(currentStatus);
        toView.setVisibility(View.VISIBLE);
        if (currentStatus != this.displayStatus) {
            // The traffic panel drops the bottom margin to zero and hides the navi button. Every
            // other panel restores the margin, only if it had been zeroed, and shows the button
            // again.
            if (currentStatus != DisplayStatus.STATUS_TRAFFICE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.leftLayout.getLayoutParams();
                if (lp.bottomMargin == 0) {
                    lp.setMargins(0, 0, 0, sideMargin);
                    this.leftLayout.setLayoutParams(lp);
                }
                this.naviLayout.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) this.leftLayout.getLayoutParams();
                lp2.setMargins(0, 0, 0, 0);
                this.leftLayout.setLayoutParams(lp2);
                this.naviLayout.setVisibility(View.GONE);
            }
            if (currentStatus == DisplayStatus.STATUS_LIST_AND_TIP) {
                applyDisplayStatus(currentStatus);
            } else if (this.displayStatus == DisplayStatus.STATUS_SEARCH_LIST || this.displayStatus == DisplayStatus.STATUS_LIST_AND_TIP) {
                AnimUtil.run(currentView, null, new SlideOutAnimator(currentView));
                AnimCallback callback = new AnimCallback() {
                    @Override
                    public final void onEnd() {
                        SearchMapView.this.applyDisplayStatus(currentStatus);
                    }
                };
                AnimUtil.run(toView, callback, new SlideInAnimator(toView, callback));
            } else {
                AnimUtil.run(toView, null, new FadeInAnimator(toView));
                AnimCallback callback = new AnimCallback() {
                    @Override
                    public final void onEnd() {
                        SearchMapView.this.applyDisplayStatus(currentStatus);
                    }
                };
                AnimUtil.run(currentView, callback, new FadeOutAnimator(currentView, callback));
            }
        }
    }

    /**
     * STATUS_LIST_AND_TIP maps to the same view as STATUS_MOVEMAP_DETAIL, and STATUS_DEFAULT maps
     * to null.
     */
    private View getViewForStatus(DisplayStatus status) {
        if (status == DisplayStatus.STATUS_TRAFFICE) {
            return this.trafficView;
        }
        if (status == DisplayStatus.STATUS_SEARCH_LIST) {
            return this.poiListContainer;
        }
        if (status == DisplayStatus.STATUS_MOVEMAP_DETAIL) {
            return this.moveMapDetailView;
        }
        if (status == DisplayStatus.STATUS_RESULT_DETAIL) {
            return this.poiDetailView;
        }
        if (status == DisplayStatus.STATUS_LIST_AND_TIP) {
            return this.moveMapDetailView;
        }
        return null;
    }

    /**
     * Sets viewMode to 11 for the two list states and 12 for traffic and both detail states. It
     * then shows the target's panels and hides the others. grandSonTip is hidden for traffic,
     * move-map detail and list-with-tip, but left as it is for the search list and the result
     * detail. Whatever the status, it is stored in displayStatus.
     */
    public final void applyDisplayStatus(DisplayStatus currentStatus) {
        int oldViewMode = this.viewMode;
        if (currentStatus == DisplayStatus.STATUS_TRAFFICE) {
            this.viewMode = 12;
            this.poiDetailView.setVisibility(View.GONE);
            this.moveMapDetailView.setVisibility(View.GONE);
            this.poiListContainer.setVisibility(View.GONE);
            this.moveMapTip.setVisibility(View.GONE);
            this.trafficView.setVisibility(View.VISIBLE);
            this.grandSonTip.setVisibility(View.GONE);
        } else if (currentStatus == DisplayStatus.STATUS_SEARCH_LIST) {
            this.viewMode = 11;
            this.poiDetailView.setVisibility(View.GONE);
            this.moveMapDetailView.setVisibility(View.GONE);
            this.poiListContainer.setVisibility(View.VISIBLE);
            this.moveMapTip.setVisibility(View.GONE);
            this.trafficView.setVisibility(View.GONE);
        } else if (currentStatus == DisplayStatus.STATUS_MOVEMAP_DETAIL) {
            this.viewMode = 12;
            this.poiDetailView.setVisibility(View.GONE);
            this.moveMapDetailView.setVisibility(View.VISIBLE);
            this.poiListContainer.setVisibility(View.GONE);
            this.moveMapTip.setVisibility(View.GONE);
            this.trafficView.setVisibility(View.GONE);
            this.grandSonTip.setVisibility(View.GONE);
        } else if (currentStatus == DisplayStatus.STATUS_RESULT_DETAIL) {
            this.viewMode = 12;
            this.poiDetailView.setVisibility(View.VISIBLE);
            this.moveMapDetailView.setVisibility(View.GONE);
            this.poiListContainer.setVisibility(View.GONE);
            this.moveMapTip.setVisibility(View.GONE);
            this.trafficView.setVisibility(View.GONE);
        } else if (currentStatus == DisplayStatus.STATUS_LIST_AND_TIP) {
            this.viewMode = 11;
            this.poiDetailView.setVisibility(View.GONE);
            this.moveMapDetailView.setVisibility(View.GONE);
            this.poiListContainer.setVisibility(View.VISIBLE);
            this.moveMapTip.setVisibility(View.VISIBLE);
            this.trafficView.setVisibility(View.GONE);
            this.grandSonTip.setVisibility(View.GONE);
        }
        this.displayStatus = currentStatus;
        // The map icon changes only when viewMode crosses between 11 and 12. For example, result
        // detail to move-map detail (12 to 12) leaves it unchanged.
        if (oldViewMode != this.viewMode) {
            if (this.viewMode == 11) {
                this.fragment.setMapIcon(R.drawable.b_poi_hl_move);
            } else if (this.viewMode == 12) {
                this.fragment.setMapIcon(R.drawable.b_poi_hl);
            }
        }
    }

    @Override
    public final void showTipProgress() {
        if (this.viewMode == 11) {
            SearchMoveMapTip searchMoveMapTip = this.moveMapTip;
            searchMoveMapTip.addressLayout.setVisibility(View.GONE);
            searchMoveMapTip.loadingView.setVisibility(View.VISIBLE);
            setDisplayStatus(DisplayStatus.STATUS_LIST_AND_TIP);
        }
    }

    @Override
    public final void showMoveMapAddress(POI poi) {
        if (this.viewMode == 11) {
            SearchMoveMapTip searchMoveMapTip = this.moveMapTip;
            String address = poi.getAddr();
            searchMoveMapTip.addressLayout.setVisibility(View.VISIBLE);
            searchMoveMapTip.loadingView.setVisibility(View.GONE);
            searchMoveMapTip.addressView.setText(address);
            setDisplayStatus(DisplayStatus.STATUS_LIST_AND_TIP);
            return;
        }
        showMoveMapDetail(poi);
    }

    @Override
    public final void showMoveMapDetail(POI poi) {
        final SearchMoveMapDetailView searchMoveMapDetailView = this.moveMapDetailView;
        if (!TextUtils.isEmpty(poi.getAddr())) {
            searchMoveMapDetailView.addressView.setText(poi.getAddr());
            searchMoveMapDetailView.addressView.setVisibility(View.VISIBLE);
        } else {
            searchMoveMapDetailView.addressView.setVisibility(View.GONE);
        }
        FavoritePOI p = (FavoritePOI) poi.as(FavoritePOI.class);
        if (!TextUtils.isEmpty(p.getCommonName())) {
            searchMoveMapDetailView.poiNameView.setText(p.getCommonName());
        } else {
            searchMoveMapDetailView.poiNameView.setText(poi.getName());
        }
        ServiceRegistry ctx = (ServiceRegistry) searchMoveMapDetailView.context.getApplicationContext();
        // Distance stays 0 when the locator has no last point. Otherwise it is measured from that
        // point to the POI and truncated to int before formatting, so 1234.7 becomes 1234.
        float distance = 0.0f;
        GeoPoint center = ((Locator) ctx.getService("locator_service")).getLastPoint();
        if (center != null) {
            distance = (float) DistanceUtil.calc(poi.getPoint(), center);
        }
        searchMoveMapDetailView.distanceView.setText(DistanceFormatter.format((int) distance));
        // The collected state comes from the saved-POI store, not from the POI object.
        searchMoveMapDetailView.setCollected(PoiSaveUtil.isSaved(poi));
        setDisplayStatus(DisplayStatus.STATUS_MOVEMAP_DETAIL);
    }

    @Override
    public final void showResultDetail(POI poi, int itemIndex) {
        this.poiDetailView.showPoi(poi, itemIndex);
        setDisplayStatus(DisplayStatus.STATUS_RESULT_DETAIL);
    }

    @Override
    public final void updateOfflineTip() {
        SearchPoiDetailView detailView = this.poiDetailView;
        if (!PoiValidator.isOfflinePoi(detailView.poi) && NetworkUtil.isConnected(detailView.fragment.getContext())) {
            detailView.offlineTipView.setVisibility(View.GONE);
        } else {
            POI poi = detailView.poi;
            OfflineCity city;
            // City choice: with itemIndex 2 and a known point, the city at that point; else the
            // offline manager's current city; else the city at the map center.
            if (detailView.itemIndex == 2 && detailView.geoPoint != null) {
                OfflineManager.getInstance();
                city = OfflineManager.getCity(detailView.geoPoint, detailView.fragment);
            } else if (OfflineManager.getInstance().currentCity != null) {
                city = OfflineManager.getInstance().currentCity;
            } else {
                OfflineManager.getInstance();
                city = OfflineManager.getCity(GeoPoint.glGeoPoint2GeoPoint(detailView.fragment.getMapView().getMapCenter()), detailView.fragment);
            }
            // With a named city, a null POI gets the forced-offline text naming that city; a
            // non-null POI chooses among three messages below.
            if (city != null && !TextUtils.isEmpty(city.cityName)) {
                String offlineCityName = city.cityName;
                if (poi != null) {
                    int adCode;
                    // adCode comes from the POI's string code. A parsed value of 0, or a string
                    // that fails to parse, falls back to the point's code. For example, "" throws
                    // and uses the point, while a parsed nonzero value is kept.
                    try {
                        int parseInt = Integer.parseInt(poi.getAdCode());
                        adCode = parseInt == 0 ? poi.getPoint().getAdCode() : parseInt;
                    } catch (Exception e) {
                        adCode = poi.getPoint().getAdCode();
                    }
                    // The city name falls back from the POI to its point, then to an area lookup
                    // by adCode, which is skipped when adCode is 0.
                    String cityName = poi.getCityName();
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = poi.getPoint().getCity();
                        if (TextUtils.isEmpty(cityName) && adCode != 0) {
                            GAdareaExtraInfo adareaInfo = ((SearchModuleService) ((ServiceRegistry) AppContextHolder.instance).getService("module_service_search"))
                                    .getAdareaInfo(adCode);
                            if (adareaInfo != null) {
                                cityName = adareaInfo.getPzCityName();
                            }
                        }
                    }
                    // A province with child cities gets the recommend text naming the POI city. An
                    // adCode other than -1 with a different, nonempty city name gets the two-city
                    // tip. Anything else gets the forced-offline text with the offline city name.
                    if (AdCode.isProvinceWithChildCity(city.adCode)) {
                        detailView.offlineTipView.setText(detailView.fragment.formatString(R.string.auto_search_recommend_offline_tips, new Object[]{cityName}));
                    } else if (adCode != -1 && !TextUtils.isEmpty(cityName) && !offlineCityName.equals(cityName)) {
                        String tip = detailView.context.getResources()
                                .getString(R.string.auto_search_resultlist_offline_tip, offlineCityName, cityName);
                        detailView.offlineTipView.setText(tip);
                    } else {
                        detailView.offlineTipView.setText(detailView.fragment.formatString(R.string.auto_search_force_offline_tips, new Object[]{offlineCityName}));
                    }
                } else {
                    detailView.offlineTipView.setText(detailView.fragment.formatString(R.string.auto_search_force_offline_tips, new Object[]{offlineCityName}));
                }
            } else {
                // With no city, or an empty city name, the unknown-city string fills the
                // forced-offline text.
                detailView.offlineTipView.setText(detailView.fragment.formatString(R.string.auto_search_force_offline_tips,
                        new Object[]{detailView.fragment.getContext().getResources().getString(R.string.auto_search_unknown_city)}));
            }
            detailView.offlineTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindFragmentData(NodeFragmentBundle arguments, NodeFragment nodeFragment) {
        SearchPoiListView searchPoiListView = this.poiListView;
        searchPoiListView.bundle = arguments;
        searchPoiListView.fragment = nodeFragment;
        // SUPER_ID is copied only when present; otherwise superId keeps its previous value.
        if (searchPoiListView.bundle.containsKey("SUPER_ID")) {
            searchPoiListView.superId = (SuperId) searchPoiListView.bundle.get("SUPER_ID");
        }
        searchPoiListView.searchResult = (SearchResult) searchPoiListView.bundle.getObject("poi_search_result");
        searchPoiListView.poiList = (List) searchPoiListView.bundle.getObject("poi_list");
        searchPoiListView.centerRect = (Rect) searchPoiListView.bundle.getObject("map_center_rect");
        searchPoiListView.searchFrom = searchPoiListView.bundle.getInt("com.autonavi.auto.searchfrom");
        // search_page_type is read from the node fragment's own arguments, not from the passed
        // bundle, and defaults to 0.
        searchPoiListView.pageType = searchPoiListView.fragment.arguments.getInt("search_page_type", 0);
        searchPoiListView.geoPoint = (GeoPoint) searchPoiListView.bundle.getObject("point");
        searchPoiListView.setData(searchPoiListView.searchResult, searchPoiListView.items);
        SearchPoiDetailView searchPoiDetailView = this.poiDetailView;
        searchPoiDetailView.fragment = nodeFragment;
        // The detail card's itemIndex is seeded with the same page type, and updateOfflineTip
        // compares it with 2.
        searchPoiDetailView.itemIndex = searchPoiDetailView.fragment.arguments.getInt("search_page_type", 0);
        searchPoiDetailView.geoPoint = (GeoPoint) arguments.getObject("point");
    }

    @Override
    public final void setDetailExpanded(boolean expanded) {
        if (this.displayStatus == DisplayStatus.STATUS_MOVEMAP_DETAIL) {
            this.moveMapDetailView.setCollected(expanded);
        } else if (this.displayStatus == DisplayStatus.STATUS_RESULT_DETAIL) {
            this.poiDetailView.setCollected(expanded);
        }
    }

    @Override
    public final void setWaypointMode(int mode) {
        int text = -1;
        this.waypointMode = mode;
        int drawable = -1;
        switch (this.waypointMode) {
            case 1:
                if (SearchTypeUtil.getType() == 16) {
                    text = R.string.search_center_tip_add_addsave;
                    drawable = R.drawable.search_tip_addfav;
                }
                if (SearchTypeUtil.getType() == 18) {
                    text = R.string.search_center_tip_add_company;
                    drawable = R.drawable.auto_ic_set_company;
                }
                if (SearchTypeUtil.getType() == 17) {
                    text = R.string.search_center_tip_add_home;
                    drawable = R.drawable.auto_ic_button_home_normal;
                }
                this.poiDetailView.hideTip();
                this.moveMapDetailView.hideTip();
                break;
            case 2:
                text = R.string.search_result_map_add_waypoi;
                drawable = R.drawable.search_tip_midpoint;
                this.poiDetailView.hideTip();
                this.moveMapDetailView.hideTip();
                break;
            default:
                text = R.string.search_waypoint_text;
                drawable = R.drawable.auto_route_start_navi_icon;
                break;
        }
        this.naviText.setText(this.context.getResources().getText(text));
        this.naviImage.setImageResource(drawable);
    }

    @Override
    public final void lockKeywordClick() {
        final View v = this.rootView.findViewById(R.id.search_left_layout);
        final View tv = v.findViewById(R.id.auto_search_keyword);
        tv.setClickable(false);
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                AnimUtil.fadeIn(v, new AnimCallback() {
                    @Override
                    public final void onEnd() {
                        tv.setClickable(true);
                    }
                });
                if (Build.VERSION.SDK_INT >= 16) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public final void clearDetailViews() {
        if (this.moveMapDetailView != null) {
            this.moveMapDetailView.removeAllViews();
        }
        if (this.poiDetailView != null) {
            this.poiDetailView.removeAllViews();
        }
    }

    @Override
    public final View getShadowPanel() {
        return this.rootView.findViewById(R.id.shadow_panel);
    }

    @Override
    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public final void onPoiClicked(POI poi, int itemIndex, int pageType) {
        SearchPoiListView searchPoiListView = this.poiListView;
        searchPoiListView.adapter.dataSetObservable.notifyChanged();
        searchPoiListView.listView.setSelection(itemIndex + 2);
        if (this.viewMode != 11 || pageType > 3) {
            showResultDetail(poi, itemIndex);
            return;
        }
        setDisplayStatus(DisplayStatus.STATUS_SEARCH_LIST);
    }

    @Override
    public final void showTraffic(AutoTrafficDetail detail) {
        this.trafficView.setTrafficDetail(detail);
    }

    @Override
    public final SearchTrafficView getTrafficView() {
        return this.trafficView;
    }

    @Override
    public final void onCollectClick() {
        boolean status = false;
        AutoSearchResultMapFragment f = this.fragment;
        if (!f.isFinishing && f.selectedPoi != null) {
            String txt = AppContextHolder.instance.getString(R.string.getting_address);
            // While a search is busy, only a toast is shown, and the panel keeps the stored state.
            if (f.searchHelper.busy) {
                ToastUtil.show(txt);
                status = PoiSaveUtil.isSaved(f.selectedPoi);
            } else {
                LogUtil.debug("sample.AutoSearchRe ", f.selectedPoi.getPoint().getLatitude() + " , " + f.selectedPoi.getPoint().getLongitude(), new Object[0]);
                boolean isSaved = PoiSaveUtil.isSaved(f.selectedPoi);
                LogUtil.debug("sample.AutoSearchRe ", "onNavi() isSave=" + isSaved, new Object[0]);
                // A saved POI is removed and an unsaved one added. Each path has its own statistic
                // event, toast and save-manager notification.
                if (isSaved) {
                    POI poi = f.selectedPoi;
                    StatUtil.onEvent("P00001", "B040");
                    FavoriteUtil.setGroup(PoiSaveUtil.getGroup());
                    FavoriteUtil.remove(poi);
                    ToastUtil.show(f.getContext().getResources().getString(R.string.save_cancel));
                    f.getMainPage().mapManager.getSaveManager().onPoiRemoved(f.selectedPoi);
                } else {
                    POI poi = f.selectedPoi;
                    StatUtil.onEvent("P00001", "B021");
                    FavoriteUtil.setGroup(PoiSaveUtil.getGroup());
                    FavoriteUtil.add(poi);
                    ToastUtil.show(f.getContext().getResources().getString(R.string.save_ok));
                    f.getMainPage().mapManager.getSaveManager().onPoiAdded(f.selectedPoi);
                }
                // The state is read back from the store after the change, not inferred from
                // isSaved.
                status = PoiSaveUtil.isSaved(f.selectedPoi);
            }
            f.mapView.setDetailExpanded(status);
        }
    }

    @Override
    public final void onAroundClick() {
        AutoSearchResultMapFragment f = this.fragment;
        if (!f.isFinishing) {
            String txt = AppContextHolder.instance.getString(R.string.getting_address);
            if (f.searchHelper.busy) {
                ToastUtil.show(txt);
            } else {
                NodeFragmentBundle argument = new NodeFragmentBundle();
                argument.putInt("com.autonavi.auto.searchfrom", f.searchFrom);
                argument.putObject("poi", f.selectedPoi);
                // searchFrom 2 and 1 start the page with request codes 1011 and 1000, so a result
                // comes back. Other values start it without a request code.
                if (f.searchFrom == 2) {
                    f.startFragment(AutoSearchCategoryFromTipFragment.class, argument, 1011);
                } else if (f.searchFrom == 1) {
                    f.startFragment(AutoSearchCategoryFromTipFragment.class, argument, 1000);
                } else {
                    f.startFragment(AutoSearchCategoryFromTipFragment.class, argument);
                }
            }
        }
    }
}
